/*
 * Forwards a tap on a view to the edit-chat screen's onBackPressed, so that view acts like the
 * system Back key.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Valfi_Edit_Chat_Screen_Sandi activity;
    BackClickListener(Valfi_Edit_Chat_Screen_Sandi activity) { this.activity = activity;}
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
