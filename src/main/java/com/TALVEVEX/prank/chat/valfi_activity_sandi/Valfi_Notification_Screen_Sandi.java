/*
 * Shows a pushed message as HTML in a WebView. The text comes from SharedState.pendingText, which
 * Valfi_Welcome_Sandi.openMainScreen builds from the notification extras before starting this
 * screen. When that text is null, the screen forwards to Valfi_Main_Screen_Sandi and finishes. A
 * NotificationReceiver listens through LocalBroadcastManager for "registrationComplete" and
 * "pushNotification", but only while the screen is resumed.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.view.StatusBarUtil;
import app.chat.model.SharedState;

import com.TALVEVEX.prank.chat.R;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class Valfi_Notification_Screen_Sandi extends AppCompatActivity {

    WebView messageView;

    ImageButton backButton;

    RelativeLayout backLayout;
    Toolbar toolbar;

    private BroadcastReceiver receiver;

    /**
     * The tag uses Valfi_Main_Screen_Sandi's simple name, so this screen's log lines carry that
     * class's name.
     */
    private static final String TAG = Valfi_Main_Screen_Sandi.class.getSimpleName();

    /**
     * Reads "regId" from the private preferences file "ah_firebase" and logs it at error level.
     * When no id is stored, it logs "null".
     */
    final void logRegistrationId() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);

        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + regId);

    }

    /**
     * Back always opens the main screen in place of the default back step. This activity is not
     * finished.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Valfi_Main_Screen_Sandi.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.valfi_notification_activity_sandi);

        StatusBarUtil.applyStatusBar(getWindow(), getResources());

        backButton = (ImageButton) findViewById(R.id.notification_geri);

        backLayout = (RelativeLayout) findViewById(R.id.rl_notification_geri);

        toolbar = (Toolbar) findViewById(R.id.toolbar_notification);

        setSupportActionBar(toolbar);

        backLayout.setOnClickListener(new OpenWelcomeClickListener(this));

        messageView = (WebView) findViewById(R.id.vwMesaj);

        backButton.setOnClickListener(new OpenWelcomeButtonClickListener(this));

        String myHtmlString = SharedState.pendingText;

        if (myHtmlString != null) {
            messageView.loadData(myHtmlString, "text/html; charset=utf-8", "UTF-8");
        } else {
            startActivity(new Intent(this, Valfi_Main_Screen_Sandi.class));
            finish();
        }

        // The receiver is created once here. onResume registers it and onPause unregisters it, so
        // it is active only while the screen is in front.
        receiver = new NotificationReceiver(this);

        //Log the firebase registration id
        logRegistrationId();

    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // One receiver is registered under two filters. The single unregisterReceiver call in
        // onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("pushNotification"));

    }

}
