/*
 * Delete button of the edit-chat screen; it removes SharedState.currentChat through the database
 * and then starts the main screen.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.view.View;

import app.chat.model.ChatDatabase;
import app.chat.model.SharedState;

class DeleteChatListener implements View.OnClickListener {

    final Valfi_Edit_Chat_Screen_Sandi screen;

    DeleteChatListener(Valfi_Edit_Chat_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The current chat is deleted before the main screen starts. SharedState.currentChat must
        // be set.
        ChatDatabase.getInstance(screen.getApplicationContext()).deleteChat(SharedState.currentChat, true);
        // Without finish or intent flags, the edit screen stays in the back stack under the new
        // main screen.
        Intent intent = new Intent(screen, Valfi_Main_Screen_Sandi.class);
        screen.startActivity(intent);
    }
}
