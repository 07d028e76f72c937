/*
 * Click handler on the edit-message screen that runs back-press handling first and then
 * repopulates the author options on the same screen.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class BackAndRefreshTwoListener implements View.OnClickListener {

    final Valfi_Edit_Message_Screen screen;

    BackAndRefreshTwoListener(Valfi_Edit_Message_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.onBackPressed();
        screen.populateAuthorOptions();
    }
}
