/*
 * Carries out a confirmed delete for the message at owner.position in the owner's adapter, then
 * reloads the current chat's messages into that adapter and closes the dialog.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;
import android.widget.EditText;

import app.chat.model.ChatDatabase;
import app.chat.model.ChatMessage;
import app.chat.model.SharedState;
import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmDeleteClickListener implements View.OnClickListener {

    final MessageClickListener owner;
    final EditText ed_name;
    final MaterialDialog finalDialog;

    ConfirmDeleteClickListener(MessageClickListener owner, EditText ed_name, MaterialDialog finalDialog) {
        this.owner = owner;
        this.ed_name = ed_name;
        this.finalDialog = finalDialog;
    }

    @Override public void onClick(View view) {

        ChatDatabase chatDatabase = ChatDatabase.getInstance(owner.adapter.context);
        // The message at position 0 is never removed. Its text is emptied and saved with
        // updateMessage, so the first row stays. Any other position is deleted by its message id.
        if (owner.position != 0) {
            chatDatabase.deleteMessage(owner.adapter.messages.get(owner.position).getMessageId());
        } else {
            ChatMessage message = owner.adapter.messages.get(owner.position);
            message.setText("");
            chatDatabase.updateMessage(message);
        }
        ed_name.setText("" + ed_name.getText().toString());
        // update delete
        owner.adapter.updateMessages(chatDatabase.getMessagesByChat(SharedState.currentChat.getChatId()));
        // The cancel comes last, after the adapter has been handed the reloaded list.
        finalDialog.cancel();
    }
}
