package com.TALVEVEX.prank.chat.valfi_activity_sandi;

/**
 * Both callbacks are no-ops, so these events leave the screen unchanged.
 */
class AdLoadListener implements d.a.a.a.f.a_2 {

    final Valfi_Write_Message_Screen_Sandi screen;

    AdLoadListener(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
