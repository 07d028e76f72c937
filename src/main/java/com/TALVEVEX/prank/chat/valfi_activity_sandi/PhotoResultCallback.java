/*
 * Handles the contact picked in the user-select dialog for photo or KALP messages. It records the
 * contact as the screen's user, sets the side, starts the action for the type and dismisses the
 * dialog.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import app.chat.model.Contact;
import app.chat.model.MessageType;

class PhotoResultCallback implements UserSelectDialogFragment.OnUserSelectedListener {

    final Valfi_Write_Message_Screen_Sandi screen;
    final int type;
    final UserSelectDialogFragment dialog;

    PhotoResultCallback(Valfi_Write_Message_Screen_Sandi screen, int type, UserSelectDialogFragment dialog) {
        this.screen = screen;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onUserSelected(Contact user) {
        screen.user = user;
        // Id -1 gives side "right" and any other id gives "left". The photo or KALP dispatch is
        // the same in both branches, and side is set before it runs.
        if (screen.user.getContactId() == -1) {
            screen.side = "right";
            if (type == MessageType.PHOTO.getCode()) {
                screen.pickImageFromGallery();
            } else if (type == MessageType.KALP.getCode()) {
                screen.sendHeartMessage();
            }
        } else {
            screen.side = "left";
            if (type == MessageType.PHOTO.getCode()) {
                screen.pickImageFromGallery();
            } else if (type == MessageType.KALP.getCode()) {
                screen.sendHeartMessage();
            }
        }
        // The dialog is dismissed for every type, including one that matches neither code.
        dialog.dismiss();
    }
}
