package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import app.ads.remote.AdStore;

/**
 * Button of the forced-update dialog: opens the store page of the config's update bundle id. The
 * dialog stays open, since the update is forced.
 */
class UpdateClickListener implements View.OnClickListener {
    final Valfi_Main_Screen_Sandi mainScreen;
    final MaterialDialog dialog;
    UpdateClickListener(Valfi_Main_Screen_Sandi mainScreen, MaterialDialog dialog) {
        this.mainScreen = mainScreen;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        String bundleId = AdStore.current.getUpdateBundleId().trim();
        try {
            mainScreen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + bundleId)));
        } catch (ActivityNotFoundException e) {
            mainScreen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + bundleId)));
        }
    }
}
