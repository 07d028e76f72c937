/*
 * Save button handler for the new-chat screen. Each click calls the screen's saveChat.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class SaveClickListener
    implements android.view.View.OnClickListener
{

    final Valfi_New_Chat_Add_Screen_Sandi activity;

    SaveClickListener(Valfi_New_Chat_Add_Screen_Sandi newchat)
    {
        activity = newchat;
    }

    @Override
    public void onClick(View view)
    {
        activity.saveChat();
    }
}
