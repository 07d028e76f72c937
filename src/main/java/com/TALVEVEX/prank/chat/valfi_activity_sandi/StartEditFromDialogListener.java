/*
 * Button listener for a dialog shown on the writing screen; it opens the edit-chat screen with a
 * plain intent and closes the dialog it was given.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.view.View;
import com.afollestad.materialdialogs.MaterialDialog;

class StartEditFromDialogListener implements View.OnClickListener {

    final Valfi_Write_Message_Screen_Sandi screen;
    /**
     * Given by the code that built the dialog, so this listener can close it.
     */
    final MaterialDialog dialog;

    StartEditFromDialogListener(Valfi_Write_Message_Screen_Sandi screen, MaterialDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Starts the edit-chat screen, then cancels the dialog. The writing screen stays in the
        // back stack.
        Intent i = new Intent(screen, Valfi_Edit_Chat_Screen_Sandi.class);
        screen.startActivity(i);
        dialog.cancel();
    }
}
