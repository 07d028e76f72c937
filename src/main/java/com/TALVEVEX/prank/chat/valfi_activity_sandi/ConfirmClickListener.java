/*
 * Deletes the shared current chat when the confirm button is clicked, refreshes the owner's
 * adapter from the database, then cancels the owner's dialog.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

import app.chat.model.SharedState;

class ConfirmClickListener implements View.OnClickListener {
    final ChatLongClickListener owner;

    ConfirmClickListener(ChatLongClickListener chatLongClickListener) {
        this.owner = chatLongClickListener;
    }

    @Override
    public void onClick(View view) {
        this.owner.chatDatabase.deleteChat(SharedState.currentChat, true);
        // Reading the chats back after the delete lets the adapter show the list without the
        // removed chat.
        this.owner.adapter.updateChats(this.owner.chatDatabase.getChats());
        this.owner.dialog.cancel();
    }
}
