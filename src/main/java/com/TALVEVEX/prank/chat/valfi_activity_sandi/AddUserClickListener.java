/*
 * Passes a click on a contact row to the onUserClickListener of UserSelectionAdapter, if one is
 * set, so the click is dropped when none is.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

import app.chat.model.Contact;
import app.chat.model.SharedState;

class AddUserClickListener implements View.OnClickListener {

    final UserSelectionAdapter owner;
    final Contact user;

    AddUserClickListener(UserSelectionAdapter owner, Contact user) {
        this.owner = owner;
        this.user = user;
    }

    @Override public void onClick(View view) {
        if (owner.onUserClickListener != null) {
            Contact user1;
            // Contacts with id -1 or -2 are not passed on as they are: each becomes a new Contact
            // with the same id and SharedState.token for both other constructor arguments. Any
            // other id goes straight to the listener, and the method returns.
            if (user.getContactId() == -1) {
                user1 = new Contact(-1, SharedState.token, SharedState.token);
            } else if (user.getContactId() == -2) {
                user1 = new Contact(-2, SharedState.token, SharedState.token);
            } else {
                owner.onUserClickListener.onUserClick(user);
                return;
            }
            owner.onUserClickListener.onUserClick(user1);

        }
    }
}
