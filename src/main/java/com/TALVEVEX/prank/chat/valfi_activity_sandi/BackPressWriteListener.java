/*
 * Click handler that sends every click to the write-message screen's back-press handling, so any
 * view it is set on acts as back.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class BackPressWriteListener implements View.OnClickListener {

    final Valfi_Write_Message_Screen_Sandi screen;

    BackPressWriteListener(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.onBackPressed();
    }
}
