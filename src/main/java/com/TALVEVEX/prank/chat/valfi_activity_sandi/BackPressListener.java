/*
 * Click handler that sends every click to the edit-chat screen's back-press handling, so any view
 * it is set on acts as back.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class BackPressListener implements View.OnClickListener {

    final Valfi_Edit_Chat_Screen_Sandi screen;

    BackPressListener(Valfi_Edit_Chat_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.onBackPressed();
    }
}
