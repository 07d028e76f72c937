/*
 * Forwards a tap on a view to the welcome screen's openMainScreen, so a button can end the intro
 * and open the main screen.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final Valfi_Welcome_Sandi activity;
    FinishClickListener(Valfi_Welcome_Sandi activity) { this.activity = activity;}
    @Override
    public void onClick(View view) {
        activity.openMainScreen();
    }
}
