/*
 * Click handler on the edit-message screen that runs the screen's back-press handling first and
 * then reloads the message content.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class BackAndRefreshListener implements View.OnClickListener {

    final Valfi_Edit_Message_Screen screen;

    BackAndRefreshListener(Valfi_Edit_Message_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
      screen.onBackPressed();
      screen.loadMessageContent();
    }
}
