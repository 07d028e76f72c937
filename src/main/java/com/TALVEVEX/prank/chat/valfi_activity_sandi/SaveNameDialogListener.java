/*
 * Save handler for the edit-chat screen's rename dialog. A non-blank name is set on the given
 * contact, saved through contactStore, and the list is refreshed and the dialog closed. A blank
 * name only shows a warning toast and leaves the dialog open.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;
import android.widget.Toast;

import app.chat.model.Contact;

import com.TALVEVEX.prank.chat.R;
import com.afollestad.materialdialogs.MaterialDialog;

class SaveNameDialogListener implements View.OnClickListener {

    final Valfi_Edit_Chat_Screen_Sandi screen;
    final Contact contact;
    final MaterialDialog dialog;

    SaveNameDialogListener(Valfi_Edit_Chat_Screen_Sandi screen, Contact contact, MaterialDialog dialog) {
        this.screen = screen;
        this.contact = contact;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!screen.newDialogNameField.getText().toString().trim().equals("")) {
            // The contact object is changed in place before the store update, and it gets the
            // untrimmed text.
            contact.setName(screen.newDialogNameField.getText().toString());
            screen.contactStore.updateContact(contact);
            screen.refreshList();
            dialog.cancel();
        } else {
            Toast.makeText(screen.getApplicationContext(), "" + screen.getResources().getString(R.string.valfi_enter_name_warning_sandi), Toast.LENGTH_SHORT).show();
        }
    }
}
