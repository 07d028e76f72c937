package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

import app.chat.model.MessageType;

class PhotoTypeListener implements View.OnClickListener {

    final Valfi_Write_Message_Screen_Sandi screen;

    PhotoTypeListener(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Same options dialog as KalpTypeListener, but passes the PHOTO message type code.
        screen.showUserSelectDialog(MessageType.PHOTO.getCode());
    }
}
