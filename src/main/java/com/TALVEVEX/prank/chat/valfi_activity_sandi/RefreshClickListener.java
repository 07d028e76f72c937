package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class RefreshClickListener
    implements android.view.View.OnClickListener
{

    final Valfi_Main_Screen_Sandi mainScreen;

    RefreshClickListener(Valfi_Main_Screen_Sandi mainscreen)
    {
        mainScreen = mainscreen;
    }

    /**
     * Does the same as reload and reconnect: it opens the chat type dialog.
     */
    @Override
    public void onClick(View view)
    {
        mainScreen.showChatTypeDialog();
    }
}
