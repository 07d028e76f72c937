/*
 * Send handler on the write-message screen that decides who sends the text. In a group chat with
 * members, the user picks one in UserSelectDialogFragment, and GroupSelectCallback sends as that
 * member. A group with no members gets the add-members dialog instead. Any other chat sends at
 * once as contact -2 with the chat's photo.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import app.chat.model.ChatDatabase;
import app.chat.model.ChatType;
import app.chat.model.Contact;
import app.chat.model.SharedState;

import com.TALVEVEX.prank.chat.R;

class SendMessageListener implements View.OnClickListener {

    final Valfi_Write_Message_Screen_Sandi screen;

    SendMessageListener(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Side is "left" on every path, and GroupSelectCallback leaves it unchanged.
        screen.side = "left";
        // The chat type is stored as a string, so the group code is converted before comparing.
        // SharedState.currentChat must be set before this runs.
        if (SharedState.currentChat.getType().equals(String.valueOf(ChatType.GROUP.getCode()))) {
            // The member count comes straight from the database for the current chat id, so
            // members added earlier count without a reload.
            int memberCount = ChatDatabase.getInstance(screen.getApplicationContext()).getContactsByChat(SharedState.currentChat.getChatId()).size();
            if (memberCount <= 0) {
                screen.showAddMembersDialog();
            } else {
                FragmentManager fm = screen.getFragmentManager();
                UserSelectDialogFragment dialogFragment = new UserSelectDialogFragment();
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog);
                Bundle args = new Bundle();
                args.putBoolean("isMe", false);
                dialogFragment.setArguments(args);
                dialogFragment.setOnUserSelectedListener(new GroupSelectCallback(this, dialogFragment));
                dialogFragment.show(fm, "Sample Fragment");
            }
        } else {
            screen.user = new Contact(-2, SharedState.token, SharedState.currentChat.getPhoto());
            screen.sendTextMessage();
        }
    }
}
