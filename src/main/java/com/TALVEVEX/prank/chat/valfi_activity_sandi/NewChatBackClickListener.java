/*
 * Back button handler for the new-chat screen. It routes to onBackPressed, so it acts exactly like
 * the system back key.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class NewChatBackClickListener
    implements android.view.View.OnClickListener
{

    final Valfi_New_Chat_Add_Screen_Sandi activity;

    NewChatBackClickListener(Valfi_New_Chat_Add_Screen_Sandi newchat)
    {
        activity = newchat;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
