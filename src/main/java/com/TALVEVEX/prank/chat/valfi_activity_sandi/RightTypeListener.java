/*
 * Click handler on the write-message screen that sets side to "right" and user to a new contact
 * with id -1, then sends the text message.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

import app.chat.model.Contact;
import app.chat.model.SharedState;

class RightTypeListener implements View.OnClickListener {

    final Valfi_Write_Message_Screen_Sandi screen;

    RightTypeListener(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.side = "right";
        screen.user = new Contact(-1, SharedState.token, SharedState.token);
        screen.sendTextMessage();
    }
}
