/*
 * One of the main screen's new-chat controls; a tap goes straight to the screen's
 * showChatTypeDialog, with no state kept here but the screen.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class NewChatAltClickListener
    implements android.view.View.OnClickListener
{

    final Valfi_Main_Screen_Sandi mainScreen;

    NewChatAltClickListener(Valfi_Main_Screen_Sandi mainscreen)
    {
        mainScreen = mainscreen;
    }

    /**
     * Does the same as the new-chat icon and the empty-list text: it opens the chat type dialog.
     */
    @Override
    public void onClick(View view)
    {
        mainScreen.showChatTypeDialog();
    }
}
