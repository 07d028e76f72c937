/*
 * Option handler that flips the current chat's flag between OKUNDU and OKUNMADI. It saves the
 * change, closes the dialog and reloads the adapter's chats from the database.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

import app.chat.model.Chat;
import app.chat.model.SharedState;

class ToggleReadListener implements View.OnClickListener {

    final ChatLongClickListener holder;

    ToggleReadListener(ChatLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Chat chat = SharedState.currentChat;
        // Any value other than OKUNDU (after trimming), including an unexpected one, becomes
        // OKUNDU.
        if (chat.getRead().toString().trim().equals("OKUNDU")) {
            chat.setRead("OKUNMADI");
        } else {
            chat.setRead("OKUNDU");
        }
        holder.chatDatabase.updateChat(chat);
        SharedState.currentChat = chat;
        holder.dialog.cancel();
        // Reloaded after the update so the list shows the new flag.
        holder.adapter.updateChats(holder.chatDatabase.getChats());
    }
}
