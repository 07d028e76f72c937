/*
 * Tap handler on the edit-chat screen that asks the screen, held from construction, to open its
 * name dialog empty.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class AddMemberListener implements View.OnClickListener {

    final Valfi_Edit_Chat_Screen_Sandi screen;

    AddMemberListener(Valfi_Edit_Chat_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // An empty string opens the name dialog with no preset name.
        screen.showNameDialog("");
    }
}
