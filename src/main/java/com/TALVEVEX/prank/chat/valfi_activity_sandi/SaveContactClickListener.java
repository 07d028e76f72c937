/*
 * Positive-button handler for the rename dialog. It writes a non-blank name from memberNameInput
 * into the given contact, persists it, reloads the members and closes the dialog. A blank name
 * changes nothing and shows a toast.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;
import android.widget.Toast;

import com.TALVEVEX.prank.chat.R;

import app.chat.model.Contact;
import com.afollestad.materialdialogs.MaterialDialog;

class SaveContactClickListener implements View.OnClickListener {
    final Valfi_New_Chat_Add_Screen_Sandi activity;
    final Contact contact;
    final MaterialDialog dialog;

    SaveContactClickListener(Valfi_New_Chat_Add_Screen_Sandi activity, Contact c, MaterialDialog d) {
        this.activity = activity;
        this.contact = c;
        this.dialog = d;
    }

    @Override
    public void onClick(View view) {
        if (!activity.memberNameInput.getText().toString().trim().equals("")) {
            // The contact passed in is changed in place before updateContact, so any other holder
            // of that object sees the new name too.
            this.contact.setName(activity.memberNameInput.getText().toString());
            activity.database.updateContact(this.contact);
            activity.loadMembers();
            this.dialog.cancel();
            return;
        }
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.valfi_enter_name_warning_sandi), Toast.LENGTH_SHORT).show();
    }
}
