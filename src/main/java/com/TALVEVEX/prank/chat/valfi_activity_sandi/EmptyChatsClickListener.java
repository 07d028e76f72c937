/*
 * Tap handler on the main screen's empty-list text; it keeps no state of its own beyond the screen
 * it calls.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class EmptyChatsClickListener
    implements android.view.View.OnClickListener
{

    final Valfi_Main_Screen_Sandi mainScreen;

    EmptyChatsClickListener(Valfi_Main_Screen_Sandi mainscreen)
    {
        mainScreen = mainscreen;
    }

    /**
     * Does the same as the two new-chat icons: it opens the chat type dialog.
     */
    @Override
    public void onClick(View view)
    {
        mainScreen.showChatTypeDialog();
    }
}
