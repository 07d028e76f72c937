package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.graphics.Color;
import android.view.View;

import com.TALVEVEX.prank.chat.R;

import app.chat.model.Chat;
import app.chat.model.ChatDatabase;
import app.chat.model.SharedState;

/**
 * Long-press opens an options dialog: positive deletes, negative starts an edit, neutral toggles
 * the read state.
 */
class MessageLongClickListener implements View.OnLongClickListener {
    final ChatListAdapter adapter;
    c.b.a.l dialog;
    final Chat message;
    ChatDatabase messageStore;

    MessageLongClickListener(ChatListAdapter chatListAdapter, Chat chat) {
        this.adapter = chatListAdapter;
        this.message = chat;
        this.messageStore = ChatDatabase.getInstance(chatListAdapter.context);
    }

    @Override
    public boolean onLongClick(View view) {
        String toggledState;
        String readState = "OKUNDU";
        // Shared so the button listeners know which chat they act on.
        SharedState.currentChat = this.message;
        // The neutral button offers the opposite of the current read state
        if (this.message.getRead().toString().equals(readState)) {
            toggledState = "OKUNMADI";
        } else {
            toggledState = readState;
        }
        c.b.a.l.a_2 builder = new c.b.a.l.a_2(this.adapter.context);
        builder.e("" + this.adapter.context.getResources().getString(R.string.valfi_options_sandi));
        builder.d("" + this.adapter.context.getResources().getString(R.string.valfi_delete_big_sandi));
        builder.b("" + this.adapter.context.getResources().getString(R.string.valfi_edit_sandi));
        builder.c("" + this.adapter.getReadLabel(toggledState));
        builder.c(Color.parseColor("#424242"));
        builder.g(Color.parseColor("#424242"));
        builder.e(Color.parseColor("#424242"));
        // Kept in a field so the button listeners can close it.
        this.dialog = builder.c();
        this.dialog.a(c.b.a.c_2.NEUTRAL).setOnClickListener(new ToggleReadListener(this));
        this.dialog.a(c.b.a.c_2.NEGATIVE).setOnClickListener(new StartEditFromSheetListener(this));
        this.dialog.a(c.b.a.c_2.POSITIVE).setOnClickListener(new ConfirmClickListener(this));
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }
}
