/*
 * Ad listener bound to one main screen. Only the close event adds behaviour of its own, and the
 * load callback just defers to AdListener.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

class MainScreenAdListener extends com.google.android.gms.ads.AdListener
{

    final Valfi_Main_Screen_Sandi mainScreen;

    MainScreenAdListener(Valfi_Main_Screen_Sandi mainscreen)
    {
        mainScreen = mainscreen;
    }

    /**
     * Callback onAdClosed() opens the main screen's write-message flow.
     */
    @Override
    public void onAdClosed()
    {
        mainScreen.openWriteMessage();
    }

    @Override
    public void onAdLoaded()
    {
    	super.onAdLoaded();
    }
}
