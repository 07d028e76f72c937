/*
 * Long-press handler for one chat row of the chat list. It publishes the pressed chat in
 * SharedState, builds and shows the options dialog with the adapter's context, then attaches three
 * button listeners that each get this object, so they reach the dialog, the chat and the database
 * through its fields.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.graphics.Color;
import android.view.View;

import com.TALVEVEX.prank.chat.R;

import app.chat.model.Chat;
import app.chat.model.ChatDatabase;
import app.chat.model.SharedState;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

/**
 * Long-press opens an options dialog: positive deletes, negative starts an edit, neutral toggles
 * the read state.
 */
class ChatLongClickListener implements View.OnLongClickListener {
    final ChatListAdapter adapter;
    /**
     * Replaced on each long press; null until the first.
     */
    MaterialDialog dialog;
    final Chat chat;
    /**
     * Fetched once in the constructor with the adapter's context.
     */
    ChatDatabase chatDatabase;

    ChatLongClickListener(ChatListAdapter chatListAdapter, Chat chat) {
        this.adapter = chatListAdapter;
        this.chat = chat;
        this.chatDatabase = ChatDatabase.getInstance(chatListAdapter.context);
    }

    @Override
    public boolean onLongClick(View view) {
        String toggledState;
        String readState = "OKUNDU";
        // Shared so the button listeners know which chat they act on.
        SharedState.currentChat = this.chat;
        // The neutral button offers the opposite of the current read state
        if (this.chat.getRead().toString().equals(readState)) {
            // For example, a chat whose getRead() text is "OKUNDU" gets "OKUNMADI" here; any other
            // text, not only "OKUNMADI", gets "OKUNDU".
            toggledState = "OKUNMADI";
        } else {
            toggledState = readState;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.adapter.context);
        builder.title("" + this.adapter.context.getResources().getString(R.string.valfi_options_sandi));
        builder.positiveText("" + this.adapter.context.getResources().getString(R.string.valfi_delete_big_sandi));
        builder.negativeText("" + this.adapter.context.getResources().getString(R.string.valfi_edit_sandi));
        // The label is the adapter's getReadStatusText for the toggled state, not for the current
        // one.
        builder.neutralText("" + this.adapter.getReadStatusText(toggledState));
        // All three buttons get the same colour.
        builder.negativeColor(Color.parseColor("#424242"));
        builder.positiveColor(Color.parseColor("#424242"));
        builder.neutralColor(Color.parseColor("#424242"));
        // Kept in a field so the button listeners can close it.
        this.dialog = builder.show();
        // The listeners are attached only after show, since getActionButton is called on the built
        // dialog.
        this.dialog.getActionButton(DialogAction.NEUTRAL).setOnClickListener(new ToggleReadListener(this));
        this.dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new StartEditFromSheetListener(this));
        this.dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new ConfirmClickListener(this));
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }
}
