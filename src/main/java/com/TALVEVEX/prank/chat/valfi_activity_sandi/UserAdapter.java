/*
 * Binds Contact rows into item views, each showing a name, a profile photo loaded by Glide and a
 * status text. Every bind gives the row's buttons new listener objects that carry that row's
 * contact. EditClickListener and DeleteClickListener read the public listener field only when a
 * click happens, so a listener set after binding still receives their clicks.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.TALVEVEX.prank.chat.R;

import app.chat.model.Contact;
import app.chat.model.FeatureGate;
import app.chat.model.SharedState;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.drawable.Drawable;

/**
 * Lists contacts with edit, photo and delete buttons. Each button hands that row's contact to
 * listener.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

    /**
     * The callbacks for the row buttons, each given the contact of the clicked row. onEdit and
     * onDelete are reached through EditClickListener and DeleteClickListener.
     */
    public interface OnUserActionListener {
        void onEdit(Contact user);
        void onPickPhoto(Contact user);
        void onDelete(Contact user);
    }

    /**
     * Used in onBindViewHolder for the text color, for Glide and for FeatureGate.
     */
    private Context context;
    /**
     * The field keeps the list it was given. A later change to that list shows only after the
     * adapter is notified.
     */
    private ArrayList<Contact> users;
    /**
     * Left public so the click listener classes can read it at click time. It stays null until
     * setOnUserActionListener is called.
     */
    public OnUserActionListener listener;

    public UserAdapter(Context context, ArrayList<Contact> users) {
        this.context = context;
        this.users = users;
    }

    /**
     * Holds the row's views, looked up once when the holder is created so that binding does not
     * search the view tree again.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, statusText;
        public ImageView profileImage, deleteIcon, photoIcon, editIcon;
        public RelativeLayout editButton, photoButton, deleteButton;

        public UserViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.valfi_tv_name);
            statusText = (TextView) view.findViewById(R.id.valfi_txt_durum_sandi);

            editIcon = (ImageView) view.findViewById(R.id.valfi_iv_edit);
            editButton = (RelativeLayout) view.findViewById(R.id.valfi_rl_edit);

            // photo section
            photoButton = (RelativeLayout) view.findViewById(R.id.valfi_rl_color);

            //delete button
            deleteButton = (RelativeLayout) view.findViewById(R.id.valfi_rl_delete);
            deleteIcon = (ImageView) view.findViewById(R.id.valfi_iv_delete);

            photoIcon = (ImageView) view.findViewById(R.id.valfi_iv_color);

            //Circular Imageview
            profileImage = (ImageView) view.findViewById(R.id.valfi_img_profil_foto_sandi);

        }
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.valfi_user_item_sandi, parent, false);

        return new UserViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        // A new FeatureGate is made on every bind. Its isEnabled(context) decides whether
        // statusText is overwritten further down.
        FeatureGate featureGates = new FeatureGate();
        Contact user = users.get(position);

        holder.nameText.setText(user.getName());

        //default color
        holder.nameText.setTextColor(context.getResources().getColor(R.color.siyah));

        //set profile image to imageview
        if (!user.getPhoto().toString().trim().equals(SharedState.token)) {
            // This load runs only when the photo value, trimmed, differs from SharedState.token.
            // Otherwise this bind does not touch profileImage. The placeholder shows until the
            // load ends, thumbnail(0.5f) first shows a version at half size, and PhotoLoadListener
            // receives the result of the load.
            RequestBuilder<Drawable> request = Glide.with(context).load(user.getPhoto());
                // default profile image
                request.placeholder(R.mipmap.valfi_profilephoto_sandi);
                request.centerCrop();
                request.thumbnail(0.5f);
                request.listener(new PhotoLoadListener(context));
            // DiskCacheStrategy.ALL keeps both the fetched data and the transformed image on disk
            // for later binds of the same photo.
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            // into() starts the request and ties it to this ImageView, so a later load into the
            // same recycled view replaces it.
            request.into(holder.profileImage);

        }


        // Listeners are made again on every bind so that a click always carries the contact now
        // bound to the row, not the contact from an earlier bind.
        holder.editButton.setOnClickListener(new EditClickListener(UserAdapter.this,user));

        // statusText is set to SharedState.token only when the gate is off. When the gate is on,
        // the text already in the view stays.
        if(!featureGates.isEnabled(context)){
            holder.statusText.setText(SharedState.token);
        }

        holder.photoButton.setOnClickListener(new PickPhotoClickListener(this,user));

        holder.deleteButton.setOnClickListener(new DeleteClickListener(this,user));


        if(!featureGates.isEnabled(context)){
            holder.statusText.setText(SharedState.token);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return users == null ? 0 : users.size();
    }

    /**
     * This can be called before or after binding, because the edit and delete clicks read the
     * field only when they happen.
     */
    public void setOnUserActionListener(OnUserActionListener listener) {
        this.listener = listener;
    }
}
