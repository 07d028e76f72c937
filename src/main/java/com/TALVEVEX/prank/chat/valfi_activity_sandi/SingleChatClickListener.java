/*
 * Starts the new-chat screen in single mode by putting ChatType.SINGLE's code under
 * "valfi_sohbetType", then cancels the dialog that offered the choice. GroupChatClickListener is
 * the same except for the code.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.chat.model.ChatType;
import com.afollestad.materialdialogs.MaterialDialog;

class SingleChatClickListener
    implements android.view.View.OnClickListener
{

    final Valfi_Main_Screen_Sandi mainScreen;
    final MaterialDialog dialog;

    SingleChatClickListener(Valfi_Main_Screen_Sandi mainscreen, MaterialDialog dialog)
    {
        mainScreen = mainscreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("valfi_sohbetType", ChatType.SINGLE.getCode());
        Intent intent = new Intent(mainScreen, Valfi_New_Chat_Add_Screen_Sandi.class);
        intent.putExtras(bundle);
        // The dialog is cancelled after startActivity, so it is not left open on the main screen.
        mainScreen.startActivity(intent);
        dialog.cancel();
    }
}
