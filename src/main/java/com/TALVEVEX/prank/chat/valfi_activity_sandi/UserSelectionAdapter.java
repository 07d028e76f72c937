/*
 * Shows one row per Contact, with name, photo and status, for the user-selection dialog. All rows
 * use one layout. Binding sets the name in a fixed colour, loads the photo with Glide only when it
 * differs from SharedState.token, and attaches an AddUserClickListener that carries the contact.
 * UserSelectDialogFragment registers itself through setOnUserClickListener.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.Contact;
import app.chat.model.FeatureGate;
import app.chat.model.SharedState;


import com.TALVEVEX.prank.chat.R;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.drawable.Drawable;

public class UserSelectionAdapter extends RecyclerView.Adapter<UserSelectionAdapter.UserViewHolder> {

    private Context context;
    private ArrayList<Contact> users;

    public UserSelectionAdapter(Context context, ArrayList<Contact> users){

        this.context = context;
        this.users = users;

    }

    @Override
    public int getItemCount( ) {
        // A null list gives zero rows instead of throwing.
        return ! (users == null) ? users.size() : 0;
    }

    @Override
    public void onBindViewHolder (final UserViewHolder contactViewHolder, int position){

        Contact contact = users.get(position);

        contactViewHolder.nameText.setText(contact.getName());
        contactViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.siyah));

        // A photo equal to SharedState.token counts as no photo, and no request is made for it.
        if(!contact.getPhoto().toString().trim().equals(SharedState.token)) {

            // Same request setup as MessageAdapter's avatar: profile placeholder, centre crop,
            // half-size thumbnail, PhotoLoadListener and full disk caching.
            RequestBuilder<Drawable> request = Glide.with(context).load(contact.getPhoto());
            request.placeholder(R.mipmap.valfi_profilephoto_sandi);
            request.centerCrop();
            request.thumbnail(0.5f);
            request.listener(new PhotoLoadListener(context));
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.into(contactViewHolder.photoView);

        }

        // When FeatureGate does not report enabled, the status line is set to SharedState.token.
        if(!new FeatureGate().isEnabled(context)){
            contactViewHolder.statusText.setText(SharedState.token);
        }

        // A new listener is built on each bind, so the contact it holds matches what the recycled
        // row now shows.
        contactViewHolder.itemView.setOnClickListener(new AddUserClickListener(this, contact));

    }

    @Override
    public UserViewHolder onCreateViewHolder (ViewGroup parent, int viewType){

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valfi_user_selection_dialog_item_sandi, parent, false);

        return new UserViewHolder(view);

    }

    /**
     * Views are looked up once per inflated row and reused on every later bind.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText;
        public TextView statusText;
        public ImageView photoView;

        public UserViewHolder(View itemView){
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.valfi_tv_name);
            photoView = (ImageView) itemView.findViewById(R.id.valfi_img_profil_foto_sandi);
            statusText = (TextView) itemView.findViewById(R.id.valfi_txt_durum_sandi);

        }
    }

    /**
     * Public and set by UserSelectDialogFragment.populateUsers; it stays null until then.
     */
    public OnUserClickListener onUserClickListener;
    public interface OnUserClickListener {

        void onUserClick(Contact user);

    }
    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {

        this.onUserClickListener = onUserClickListener;

    }
}
