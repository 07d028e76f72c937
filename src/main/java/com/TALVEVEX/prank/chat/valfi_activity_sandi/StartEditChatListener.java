/*
 * Click handler on the write-message screen that starts the edit-chat screen as a new activity and
 * leaves the write screen open beneath it.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.view.View;

class StartEditChatListener implements View.OnClickListener {

    final Valfi_Write_Message_Screen_Sandi screen;

    StartEditChatListener(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(screen, Valfi_Edit_Chat_Screen_Sandi.class);
        screen.startActivity(intent);
    }
}
