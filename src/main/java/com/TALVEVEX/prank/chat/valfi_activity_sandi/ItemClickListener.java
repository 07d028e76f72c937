/*
 * Per-row click handler built by ChatListAdapter that reports its own chat item to the adapter's
 * selection listener.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

import app.chat.model.Chat;

class ItemClickListener implements View.OnClickListener {

    final ChatListAdapter owner;
    final Chat item;

    ItemClickListener(ChatListAdapter owner, Chat item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, and with none set the click is ignored.
        if (owner.clickListener != null) {
            owner.clickListener.onChatSelected(item);
        }
    }
}
