/*
 * Click handler on the edit-message screen that sets messageStatus to the unseen value, shows the
 * unseen button and hides the seen one. INVISIBLE keeps the hidden button's layout space.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

class StatusUnseenListener implements View.OnClickListener {

    final Valfi_Edit_Message_Screen screen;

    StatusUnseenListener(Valfi_Edit_Message_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.messageStatus = "valfi_gorulmedi_sandi";
        screen.seenStatusButton.setVisibility(View.INVISIBLE);
        screen.unseenStatusButton.setVisibility(View.VISIBLE);
    }
}
