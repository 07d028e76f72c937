/*
 * Click handler bound to one contact of a UserAdapter row, so the owner's listener learns which
 * contact the tapped button belongs to.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

import app.chat.model.Contact;

/**
 * Forwards a tap on a row's photo button to the adapter's listener. Does nothing when none is set.
 */
class PickPhotoClickListener implements View.OnClickListener {

    final UserAdapter owner;
    final Contact user;

    PickPhotoClickListener(UserAdapter owner, Contact user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time, so one set after the row was bound still gets the
        // call.
        if (owner.listener != null) {
            owner.listener.onPickPhoto(user);
        }
    }
}
