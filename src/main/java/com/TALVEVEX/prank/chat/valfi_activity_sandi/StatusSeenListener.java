/*
 * Click handler on the edit-message screen that sets messageStatus to the seen value, shows the
 * seen button and hides the unseen one. INVISIBLE keeps the hidden button's layout space.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class StatusSeenListener implements View.OnClickListener {

    final Valfi_Edit_Message_Screen screen;

    StatusSeenListener(Valfi_Edit_Message_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.messageStatus = "valfi_goruldu_sandi";
        screen.seenStatusButton.setVisibility(View.VISIBLE);
        screen.unseenStatusButton.setVisibility(View.INVISIBLE);
    }
}
