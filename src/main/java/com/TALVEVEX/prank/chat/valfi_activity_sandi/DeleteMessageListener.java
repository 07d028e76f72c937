/*
 * Delete button of the edit-message screen; it deletes by message id through the screen's
 * chatDatabase, then opens the writing screen.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.view.View;

import app.chat.model.SharedState;

class DeleteMessageListener implements View.OnClickListener {

    final Valfi_Edit_Message_Screen screen;

    DeleteMessageListener(Valfi_Edit_Message_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The message is deleted and cleared from SharedState before the writing screen opens.
        // currentMessage must be non-null here.
        screen.chatDatabase.deleteMessage(SharedState.currentMessage.getMessageId());
        SharedState.currentMessage = null;
        // No finish call, so the edit screen stays in the back stack below the writing screen it
        // starts.
        Intent intent = new Intent(screen, Valfi_Write_Message_Screen_Sandi.class);
        screen.startActivity(intent);
    }
}
