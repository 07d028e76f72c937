package com.TALVEVEX.prank.chat.valfi_activity_sandi;

class AdCallback extends com.google.android.gms.ads.b_2 {

    final Valfi_Write_Message_Screen_Sandi screen;

    AdCallback(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void a() {
        screen.openEditMessageScreen();
    }

    @Override
    public void d() {
        super.d();
    }
}
