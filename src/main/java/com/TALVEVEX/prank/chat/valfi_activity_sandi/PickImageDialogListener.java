/*
 * Save handler for the edit-chat screen's add-contact dialog. A non-blank name stores a new
 * contact linked to the current chat, refreshes the list and starts the gallery picker for that
 * contact's image. A blank name only shows a warning toast and leaves the dialog open.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import app.chat.model.Chat;
import app.chat.model.Contact;
import app.chat.model.SharedState;

import com.TALVEVEX.prank.chat.R;
import com.afollestad.materialdialogs.MaterialDialog;

class PickImageDialogListener implements View.OnClickListener {

    final Valfi_Edit_Chat_Screen_Sandi screen;
    final MaterialDialog dialog;

    PickImageDialogListener(Valfi_Edit_Chat_Screen_Sandi screen, MaterialDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The blank check uses the trimmed text, but the contact below gets the untrimmed text, so
        // "  x " is saved with its spaces.
        if (!screen.editDialogNameField.getText().toString().trim().equals("")) {
            Contact contact = new Contact(screen.editDialogNameField.getText().toString(), SharedState.token);
            Chat chat = SharedState.currentChat;
            // With no current chat, nothing is inserted, but the picker still starts and the
            // dialog still closes.
            if (chat != null) {
                screen.contactStore.insertContact(contact, new long[]{chat.getChatId()});
                screen.refreshList();
            }
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The picked image returns to the screen's onActivityResult under this request code.
            screen.startActivityForResult(intent, Valfi_Edit_Chat_Screen_Sandi.REQUEST_PICK_IMAGE_FOR_LAST_CONTACT);
            dialog.cancel();
        } else {
            Toast.makeText(screen.getApplicationContext(), "" + screen.getResources().getString(R.string.valfi_enter_name_warning_sandi), Toast.LENGTH_SHORT).show();
        }
    }
}
