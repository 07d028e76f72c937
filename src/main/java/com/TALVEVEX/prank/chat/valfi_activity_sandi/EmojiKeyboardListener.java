/*
 * Keyboard listener handed to the emoji library for the writing screen; it keeps that screen as a
 * field, yet neither the open nor the close event changes anything.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;

/**
 * Both callbacks are no-ops, so these events leave the screen unchanged.
 */
class EmojiKeyboardListener implements EmojIconActions.KeyboardListener {

    final Valfi_Write_Message_Screen_Sandi screen;

    EmojiKeyboardListener(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public void onKeyboardClose() {
    }
}
