/*
 * Exit button handler: moves the main screen's task to the back, then finishes this activity and
 * every activity below it in the task that shares its affinity.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class ExitClickListener
    implements android.view.View.OnClickListener
{

    final Valfi_Main_Screen_Sandi mainScreen;

    ExitClickListener(Valfi_Main_Screen_Sandi mainscreen)
    {
        mainScreen = mainscreen;
    }

    @Override
	public void onClick(View view)
    {
        mainScreen.moveTaskToBack(true);
        mainScreen.finishAffinity();

    }
}
