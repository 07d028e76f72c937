/*
 * Receives the contact picked in the group-member dialog opened by SendMessageListener. It stores
 * that contact as the user on the listener's screen, sends the text message, then dismisses the
 * dialog.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import app.chat.model.Contact;

class GroupSelectCallback implements UserSelectDialogFragment.OnUserSelectedListener {

    final SendMessageListener sender;
    final UserSelectDialogFragment dialog;

    GroupSelectCallback(SendMessageListener sender, UserSelectDialogFragment dialog) {
        this.sender = sender;
        this.dialog = dialog;
    }

    @Override
    public void onUserSelected(Contact user) {
        sender.screen.user = user;
        sender.screen.sendTextMessage();
        dialog.dismiss();
    }
}
