/*
 * Save button of the app-name dialog; it reaches the main screen through the
 * EditDialogClickListener that made it, writes the typed name to the database as an AppName, puts
 * the same text in the screen's title and closes the dialog.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;
import android.widget.EditText;

import app.chat.model.AppName;
import app.chat.model.ChatDatabase;
import com.afollestad.materialdialogs.MaterialDialog;

class SaveAppNameListener implements View.OnClickListener {
    final EditDialogClickListener owner;
    final EditText input;
    final MaterialDialog dialog;

    SaveAppNameListener(EditDialogClickListener editDialogClickListener, EditText editText, MaterialDialog dialog) {
        this.owner = editDialogClickListener;
        this.input = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ChatDatabase chatDatabase = ChatDatabase.getInstance(this.owner.mainScreen);
        // Blank or whitespace-only input saves nothing, but the dialog still closes.
        if (!this.input.getText().toString().trim().equals("")) {
            // The stored name keeps the untrimmed text; only the emptiness check trims it.
            chatDatabase.insertAppName(new AppName(this.input.getText().toString()));
            // Title and stored name get the same text, so after a save the title shows exactly
            // what was saved.
            this.owner.mainScreen.titleText.setText("" + this.input.getText().toString());
        }
        this.dialog.cancel();
    }
}
