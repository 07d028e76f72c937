/*
 * Positive-button handler for the new-member name dialog. A non-blank name stores a contact,
 * refreshes the member list, opens the gallery and closes the dialog; a blank name only shows a
 * warning toast.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.TALVEVEX.prank.chat.R;

import app.chat.model.Contact;
import app.chat.model.SharedState;
import com.afollestad.materialdialogs.MaterialDialog;

class PickImageClickListener implements View.OnClickListener {
    final Valfi_New_Chat_Add_Screen_Sandi activity;
    final MaterialDialog dialog;

    PickImageClickListener(Valfi_New_Chat_Add_Screen_Sandi activity, MaterialDialog d) {
        this.activity = activity;
        this.dialog = d;
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed only for this check and stored untrimmed, so " Ann " passes and is
        // saved with its spaces.
        if (!activity.dialogNameInput.getText().toString().trim().equals("")) {
            Contact contact = new Contact(activity.dialogNameInput.getText().toString(), SharedState.token);
            // Without a current chat no contact is stored, yet the gallery still opens.
            if (SharedState.currentChat != null) {
                activity.database.insertContact(contact, new long[]{SharedState.currentChat.getChatId()});
                activity.loadMembers();
            }
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The picked image comes back to the activity's onActivityResult under the
            // groupPickRequest code.
            this.activity.startActivityForResult(intent, Valfi_New_Chat_Add_Screen_Sandi.groupPickRequest);
            this.dialog.cancel();
            return;
        }
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.valfi_enter_name_warning_sandi), Toast.LENGTH_SHORT).show();
    }
}
