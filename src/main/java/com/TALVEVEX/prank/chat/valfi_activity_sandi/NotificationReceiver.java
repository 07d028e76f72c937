/*
 * Broadcast receiver tied to the notification screen, which routes on the intent's action string.
 * "registrationComplete" logs the registration id through the activity. "pushNotification" reloads
 * the activity's messageView with shared HTML text.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.chat.model.SharedState;

class NotificationReceiver extends BroadcastReceiver {
    final Valfi_Notification_Screen_Sandi activity;

    NotificationReceiver(Valfi_Notification_Screen_Sandi activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Valfi_Welcome_Sandi.class)) {
            activity.startActivity(new Intent(activity.getApplicationContext(), Valfi_Welcome_Sandi.class));
        }
        // The two actions below are exclusive, and any other action leaves the activity unchanged.
        if (intent.getAction().equals("registrationComplete")) {
            this.activity.logRegistrationId();
        } else if (intent.getAction().equals("pushNotification")) {
            intent.getStringExtra("message");
            // The page shown comes from SharedState.pendingText rather than the intent's extras,
            // so whatever last set that shared field decides the content.
            this.activity.messageView.loadData(SharedState.pendingText, "text/html; charset=utf-8", "UTF-8");
        }
    }
}
