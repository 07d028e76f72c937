/*
 * Tap handler holding the edit-message screen; validation and writing, if any, are left wholly to
 * that screen.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class SaveMessageListener implements View.OnClickListener {

    final Valfi_Edit_Message_Screen screen;

    SaveMessageListener(Valfi_Edit_Message_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
      // A click saves the message on the edit-message screen.
      screen.saveMessage();
    }
}
