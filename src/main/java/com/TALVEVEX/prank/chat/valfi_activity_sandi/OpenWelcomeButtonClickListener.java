/*
 * Click handler that starts the welcome screen from the notification screen, building the intent
 * with the application context.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.view.View;

class OpenWelcomeButtonClickListener implements View.OnClickListener {
    final Valfi_Notification_Screen_Sandi activity;

    OpenWelcomeButtonClickListener(Valfi_Notification_Screen_Sandi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), Valfi_Welcome_Sandi.class));
    }
}
