/*
 * Click handler on the notification screen that opens the welcome screen, with an intent built
 * from the application context.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.view.View;

class OpenWelcomeClickListener implements View.OnClickListener {
    final Valfi_Notification_Screen_Sandi activity;

    OpenWelcomeClickListener(Valfi_Notification_Screen_Sandi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), Valfi_Welcome_Sandi.class));
    }
}
