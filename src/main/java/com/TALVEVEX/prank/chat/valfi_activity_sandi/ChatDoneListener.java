package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

/**
 * Done-button handler; all saving work is left to the edit-chat screen's saveChat.
 */
class ChatDoneListener implements View.OnClickListener {

    final Valfi_Edit_Chat_Screen_Sandi screen;

    ChatDoneListener(Valfi_Edit_Chat_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.saveChat();
    }
}
