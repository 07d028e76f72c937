package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.model.ChatDatabase;
import app.chat.model.ChatMessage;
import app.chat.model.SharedState;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Save handler of the today-text dialog. It writes the typed text into the first message of the
 * screen's list.
 */
class SendMessageClickListener implements View.OnClickListener {
    final TodayDialogListener owner;
    final EditText input;
    final MaterialDialog dialog;
    SendMessageClickListener(TodayDialogListener owner, EditText input, MaterialDialog dialog) { this.owner=owner;this.input=input;this.dialog=dialog;}
    @Override
    public void onClick(View v) {
        //if the text is empty, nothing is saved and the dialog closes

        ChatDatabase db = ChatDatabase.getInstance(owner.screen);

        if (input.getText().toString().trim().equals("")) {

            //pass go and do nothing

        } else {
            //insert the message for this chat first
            ChatMessage chatMessage = owner.screen.list.get(0);
            // messages must hold at least one entry. The first message object is reused and its
            // text overwritten before it is inserted.
            chatMessage.setText(""+input.getText());
            // The message is stored only under the current chat's id.
            db.insertMessage(chatMessage, new long[]{SharedState.currentChat.getChatId()});


            System.out.println("else girdi" + db.getAppName());

            input.setText("" + (input.getText().toString()));
        }


        //then refresh the current messages being displayed on screen, that is refresh the adaptor
        owner.screen.messageAdapter.updateMessages(db.getMessagesByChat(SharedState.currentChat.getChatId()));
        owner.screen.recyclerView.removeAllViews();
        owner.screen.recyclerView.invalidateItemDecorations();

        // A fresh layout manager is made on every save and set before the adapter is attached
        // again.
        owner.screen.layoutManager = new LinearLayoutManager(owner.screen.getApplicationContext());

        // With one message or none, this step is skipped.
        if(owner.screen.list.size() >1){
            owner.screen.layoutManager.scrollToPosition(owner.screen.list.size() -1);
        }

        owner.screen.recyclerView.setLayoutManager(owner.screen.layoutManager);
        owner.screen.recyclerView.setAdapter(owner.screen.messageAdapter);

        // The dialog closes in both branches, including when the input was blank.
        dialog.cancel();
    }
}
