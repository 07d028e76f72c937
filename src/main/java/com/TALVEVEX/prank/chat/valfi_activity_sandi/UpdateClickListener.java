/*
 * Positive button of the main screen's forced-update dialog; the target package is read from
 * AdStore.current on every tap.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import app.ads.remote.AdStore;
import app.ads.view.RateDialog;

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
        // AdStore.current must be set; an updateBundleId of " com.example.next " opens the page
        // for com.example.next after trim.
        RateDialog.openStorePage(mainScreen, AdStore.current.getUpdateBundleId().trim());
    }
}
