/*
 * Save button of the dialog that edits one message in the message list; it reaches the adapter and
 * the row index through the MessageClickListener that made it.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;
import android.widget.EditText;

import app.chat.model.ChatDatabase;
import app.chat.model.ChatMessage;
import app.chat.model.SharedState;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Saves new text for the message at owner.position. Blank or whitespace-only input leaves the
 * message unchanged, but the list is still reloaded and the dialog closed.
 */
class SaveHeaderClickListener implements View.OnClickListener {

    final MessageClickListener owner;
    final EditText ed_name;
    final MaterialDialog finalDialog;

    SaveHeaderClickListener(MessageClickListener owner, EditText ed_name, MaterialDialog finalDialog) {
        this.owner = owner;
        this.ed_name = ed_name;
        this.finalDialog = finalDialog;
    }

    @Override public void onClick(View view) {
        ChatDatabase chatDatabase = ChatDatabase.getInstance(owner.adapter.context);
        // ("").trim() is just "", so this is the plain blank check.
        if (!ed_name.getText().toString().trim().equals(("").trim())) {

            // owner.position must still be a valid index into the adapter's messages; the object
            // there is changed in place, then written back with updateMessage.
            ChatMessage message = owner.adapter.messages.get(owner.position);
            // Stores the text as typed; only the emptiness check above trims it.
            message.setText("" + ed_name.getText());
            chatDatabase.updateMessage(message);
            ed_name.setText("" + ed_name.getText().toString());
        }
        // update edit
        owner.adapter.updateMessages(chatDatabase.getMessagesByChat(SharedState.currentChat.getChatId()));
        finalDialog.cancel();
    }
}
