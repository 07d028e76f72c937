package com.TALVEVEX.prank.chat.valfi_activity_sandi;

class MainScreenAdListener extends com.google.android.gms.ads.b_2
{

    final Valfi_Main_Screen_Sandi mainScreen;

    MainScreenAdListener(Valfi_Main_Screen_Sandi mainscreen)
    {
        mainScreen = mainscreen;
    }

    /**
     * Callback a() opens the main screen's write-message flow.
     */
    @Override
    public void a()
    {
        mainScreen.openWriteMessage();
    }

    @Override
    public void d()
    {
    	super.d();
    }
}
