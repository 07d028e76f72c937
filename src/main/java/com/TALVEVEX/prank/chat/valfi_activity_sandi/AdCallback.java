/*
 * Ad listener for the write-message screen: closing the ad opens that screen's edit-message
 * screen, and a loaded ad needs no extra work.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

class AdCallback extends com.google.android.gms.ads.AdListener {

    final Valfi_Write_Message_Screen_Sandi screen;

    AdCallback(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onAdClosed() {
        screen.openEditMessageScreen();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
