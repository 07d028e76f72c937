/*
 * Click handler on the write-message screen that opens its user-select dialog with the KALP
 * message-type code.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

import app.chat.model.MessageType;

class KalpTypeListener implements View.OnClickListener {

    final Valfi_Write_Message_Screen_Sandi screen;

    KalpTypeListener(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.showUserSelectDialog(MessageType.KALP.getCode());
    }
}
