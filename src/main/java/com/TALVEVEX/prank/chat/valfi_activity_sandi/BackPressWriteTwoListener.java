/*
 * Second click handler with the same behavior as BackPressWriteListener: each click calls the
 * write-message screen's back-press handling.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class BackPressWriteTwoListener implements View.OnClickListener {

    final Valfi_Write_Message_Screen_Sandi screen;

    BackPressWriteTwoListener(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.onBackPressed();
    }
}
