/*
 * Tap handler for the new-chat screen's add control; it holds that activity and asks it to open
 * the name dialog for a new member.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class AddMemberClickListener
    implements android.view.View.OnClickListener
{

    final Valfi_New_Chat_Add_Screen_Sandi activity;

    AddMemberClickListener(Valfi_New_Chat_Add_Screen_Sandi newchat)
    {
        activity = newchat;
    }

    /**
     * An empty string opens the new-member name dialog with no preset name.
     */
    @Override
    public void onClick(View view)
    {
        activity.showEditNameDialog("");
    }
}
