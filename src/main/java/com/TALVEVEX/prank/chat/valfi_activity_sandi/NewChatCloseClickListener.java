/*
 * Close button handler for the new-chat screen. Like the back button, it calls onBackPressed, so
 * closing and going back behave the same.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class NewChatCloseClickListener
    implements android.view.View.OnClickListener
{

    final Valfi_New_Chat_Add_Screen_Sandi activity;

    NewChatCloseClickListener(Valfi_New_Chat_Add_Screen_Sandi newchat)
    {
        activity = newchat;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
