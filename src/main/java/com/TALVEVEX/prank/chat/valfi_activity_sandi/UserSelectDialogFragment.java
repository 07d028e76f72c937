/*
 * Dialog fragment that lists chat participants so one can be picked. onCreateView inflates the
 * layout and calls populateUsers with the "isMe" argument, but only when arguments are present.
 * populateUsers builds the contact list and a UserSelectionAdapter and registers this fragment as
 * its click handler. onUserClick then forwards the picked contact to the listener set through
 * setOnUserSelectedListener.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.ChatDatabase;
import app.chat.model.ChatType;
import app.chat.model.Contact;
import app.chat.model.SharedState;

import com.TALVEVEX.prank.chat.R;

import java.util.ArrayList;

public class UserSelectDialogFragment extends DialogFragment implements UserSelectionAdapter.OnUserClickListener{

    private RecyclerView recyclerView;
    private UserSelectionAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void onUserClick(Contact user){

        // The listener must be set before any row is tapped; a null listener throws here.
        listener.onUserSelected(user);

    }

    public interface OnUserSelectedListener{

        void onUserSelected(Contact user);

    }
    public OnUserSelectedListener listener;
    public void setOnUserSelectedListener(OnUserSelectedListener onUserSelectedListener){

        this.listener = onUserSelectedListener;

    }

    /**
     * Needs recyclerView already found, so it runs from onCreateView after the lookup. When the
     * flag is set, pseudo-contacts come first: id -1 for "me", plus id -2 for the friend in single
     * chats. The chat's stored contacts follow. Example: a single chat with 3 stored contacts
     * shows 5 rows, and a group chat shows 4.
     */
    public void populateUsers(boolean displayOtherFriendAsWell){
        layoutManager =new LinearLayoutManager( getActivity(), LinearLayoutManager.VERTICAL, false);
        ArrayList<Contact> users =new ArrayList<Contact>();
        ChatDatabase db=ChatDatabase.getInstance(getActivity());


        if(displayOtherFriendAsWell){
            users.add(new Contact(-1, getResources().getString(R.string.valfi_me_sandi), "000000"));
            if(SharedState.currentChat.getType().equals(String.valueOf(ChatType.SINGLE.code))) {
                users.add(new Contact(-2, getResources().getString(R.string.valfi_my_friend_sandi), "006257"));
            }
        }
        users.addAll(db.getContactsByChat(SharedState.currentChat.getChatId()));
        adapter = new UserSelectionAdapter(getActivity(), users);
        adapter.setOnUserClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.valfi_user_select_dialog_sandi, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.valfi_rv_Users_sandi);

        // Without arguments no adapter is attached, so the list stays empty.
        if(getArguments() != null){

            populateUsers(getArguments().getBoolean("isMe"));

        }

        return view;
    }

}
