package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class ClearChatClickListener
    implements android.view.View.OnClickListener
{

    final Valfi_New_Chat_Add_Screen_Sandi activity;

    ClearChatClickListener(Valfi_New_Chat_Add_Screen_Sandi newchat)
    {
        activity = newchat;
    }

    /**
     * Clearing means applying an empty string, so applyText decides what the reset does.
     */
    @Override
    public void onClick(View view)
    {
        activity.applyText("");
    }
}
