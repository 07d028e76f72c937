/*
 * Renders a chat's ChatMessage list as bubbles in a RecyclerView. getItemViewType sorts each
 * message by content (text, photo or heart), by sender ("left", the SharedState.token marker for a
 * today header, and anything else as right) and, for right messages, by whether isLastMessage
 * reports it last. onCreateViewHolder maps that code to a row layout, and onBindViewHolder walks
 * the same decision tree again to fill the row. Left rows look at their neighbours to decide when
 * to show the sender name in group chats and the avatar. Binding, item clicks and updateMessages
 * all share the messages list, and binding needs SharedState.currentChat set first.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.ChatDatabase;
import app.chat.model.ChatMessage;
import app.chat.model.ChatType;
import app.chat.model.FeatureGate;
import app.chat.model.SharedState;


import com.TALVEVEX.prank.chat.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.drawable.Drawable;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {


    public static String storedValue = "2H19B8JW/3Sr3mLfkTfV0";
    /**
     * The caller's list reference is kept, not copied. MessageClickListener reads it at tap time,
     * and updateMessages refills it in place.
     */
    public List<ChatMessage> messages = null;
    /**
     * Used for Glide requests, FeatureGate checks, database access and the dialogs that
     * MessageClickListener opens.
     */
    Context context;

    public MessageAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * One holder type serves every row layout. findViewById returns null for any id that the
     * inflated layout lacks, so each field is only usable for the layouts that contain it.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView leftPhotoView;
        ImageView leftHeartView;
        ImageView rightHeartView;
        ImageView avatarView;
        ImageView rightImageView;
        ImageView seenStatusView;

        EmojiconTextView rightTextView;
        EmojiconTextView leftTextView;

        TextView leftSenderNameText; //This is seen in Group Chat only
        TextView senderNameText;//Shows the chat name next to the seen status
        TextView todayTextView;
        TextView errorText;

        public MessageViewHolder(View v) {
            super(v);
            leftPhotoView = v.findViewById(R.id.valfi_mesaj_yaz_left_foto_sandi);
            leftHeartView = v.findViewById(R.id.valfi_mesaj_yaz_left_kalp_sandi);
            avatarView = (ImageView) v.findViewById(R.id.valfi_img_mesaj_yaz_left_sandi);
            rightTextView = (EmojiconTextView) v.findViewById(R.id.valfi_txt_mesaj_yaz_right_sandi);
            senderNameText = (TextView) v.findViewById(R.id.txt_mesajyaz_right_txt_kisi);
            rightImageView = (ImageView) v.findViewById(R.id.valfi_mesaj_yaz_right_img_foto_sandi);
            seenStatusView = (ImageView) v.findViewById(R.id.valfi_txt_mesajyaz_right_img_gorulme_durumu);
            leftSenderNameText = (TextView) v.findViewById(R.id.txt_mesaj_yaz_left_kisi);
            leftTextView = (EmojiconTextView) v.findViewById(R.id.txt_mesaj_yaz_left);
            todayTextView=(TextView) v.findViewById(R.id.valfi_txt_mesaj_today_sandi);
            rightHeartView=v.findViewById(R.id.valfi_mesaj_yaz_right_img_kalp_sandi);
            errorText = (TextView) v.findViewById(R.id.valfi_txt_hata_sandi);
        }
    }

    /**
     * Used for left hearts. It hides the sender name and makes the avatar INVISIBLE rather than
     * GONE, so its space stays reserved and bubbles keep the same indent; bindSenderName and
     * bindSenderAvatar may turn these back on afterwards.
     */
    private void bindTextOnly(MessageViewHolder holder,ChatMessage chatMessage){
        holder.leftSenderNameText.setVisibility(View.GONE);
        holder.avatarView.setVisibility(View.INVISIBLE);
    }

    /**
     * The request is set up with the error image as placeholder, a 250x250 override and fitCenter,
     * and into() then starts the load into the left photo view. Name and avatar are reset as in
     * the other left binders, so a recycled row starts hidden.
     */
    private void bindLeftImage(MessageViewHolder holder,ChatMessage chatMessage){
        RequestBuilder<Drawable> photoLink;
        photoLink = Glide.with(context)
                .load(chatMessage.getPhoto());
        photoLink.placeholder(R.drawable.valfi_error_image_sandi);
        photoLink.override(250, 250);
        photoLink.fitCenter();

        photoLink.into(holder.leftPhotoView);
        holder.leftSenderNameText.setVisibility(View.GONE);
        holder.avatarView.setVisibility(View.INVISIBLE);
    }


    /**
     * Makes the avatar visible and loads the sender's user photo. The request has centre crop, a
     * half-size thumbnail, the default profile image as placeholder, full disk caching and a
     * PhotoLoadListener.
     */
    private void bindSenderAvatar(MessageViewHolder holder,ChatMessage chatMessage){
        holder.avatarView.setVisibility(View.VISIBLE);
        RequestBuilder<Drawable> photoLink = Glide.with(context).load(chatMessage.getUserPhoto());

        photoLink.placeholder(R.mipmap.valfi_profilephoto_sandi);
        photoLink.centerCrop();

        photoLink.thumbnail(0.5f);
        photoLink.listener(new PhotoLoadListener(context));
        photoLink.diskCacheStrategy(DiskCacheStrategy.ALL);
        photoLink.into(holder.avatarView);

    }

    /**
     * Sets the bubble text and resets name and avatar to hidden. The neighbour checks in
     * onBindViewHolder run after this and may show them again.
     */
    private void bindLeftText(MessageViewHolder holder,ChatMessage chatMessage){
        holder.leftTextView.setText(chatMessage.getText());
        holder.leftSenderNameText.setVisibility(View.GONE);
        holder.avatarView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only called for left rows in group chats that start a run of messages from one user.
     */
    private void bindSenderName(MessageViewHolder holder,ChatMessage chatMessage){
        holder.leftSenderNameText.setVisibility(View.VISIBLE);
        holder.leftSenderNameText.setText(chatMessage.getUserName());
    }


    @Override
    public int getItemCount( ) {
        // Needs a non-null list; a null one throws here.
        return messages.size();

    }

    /**
     * Returns 1 only when index is at least 1, the message there has sender "right" and no message
     * follows it; every other case returns 0. Whether a message follows is found by probing
     * get(index + 1) and catching IndexOutOfBoundsException. A null list or index 0 prints
     * "message empty" and returns 0. Example: in a 3-item list with a right message at 2 the
     * result is 1; the same message at 1 gives 0.
     */
    public int isLastMessage(List<ChatMessage> messages,int index){
        int islast=0;

        if(messages != null && index>=1) {
            // An index past the end or a non-right sender skips the probe, so left and header rows
            // never count as last.
            if (index< messages.size() && (messages.get(index)).getSender().toString().trim().equals("right")) {
                try {
                    messages.get(index + 1);
                    islast=0;
                }
                catch (IndexOutOfBoundsException e) {
                    islast=1;
                }

            }
        }else{
            System.out.println("message empty");
        }
        return islast;
    }

    /**
     * Every branch mirrors getItemViewType, so the data bound matches the layout inflated for this
     * position. A text or photo equal to SharedState.token counts as absent, which is how text,
     * photo and heart messages are told apart.
     */
    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        ChatMessage chatMessage = messages.get(position);//returns a message from messages
        // When FeatureGate does not report enabled, the row's error text is set to
        // SharedState.token before any content is bound.
        if(!new FeatureGate().isEnabled(context)){

            holder.errorText.setText(SharedState.token);
        }


        if(!chatMessage.getText().toString().trim().equals(SharedState.token)) {


            //THE MESSAGE HAS TEXT

            if (chatMessage.getSender().toString().trim().equals(SharedState.token)) {
                //IT IS  AN ITEM FROM TODAYS MESSAGE
                holder.todayTextView.setText(chatMessage.getText());
            }
            else if (chatMessage.getSender().toString().trim().equals("left")) {

                //ITS  AN ITEM ON THE LEFT
                bindLeftText(holder,chatMessage);

                // Group chats only. The name shows at the start of a run of left messages from one
                // user, that is, when the previous message is right-side or has another user id.
                // At position 0, get(-1) throws and the catch shows the name. Example: for left
                // messages [A, A, B] the name shows at positions 0 and 2.
                if (SharedState.currentChat.getType().equals(String.valueOf(ChatType.GROUP.getCode()))) {
                    try {
                        if (messages.get(position - 1).getSender().toString().equals("right") || !messages.get(position).getUserId().toString().equals(messages.get(position - 1).getUserId())) {
                            bindSenderName(holder,chatMessage);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        bindSenderName(holder,chatMessage);
                    }
                }

                //Next, we attempt to display the texts senders avatar
                try {
                    // The avatar goes on the last message of a run: shown when the next message is
                    // right-side, from another user, or absent, in which case get(position + 1)
                    // throws. For left [A, A, B] avatars show at 1 and 2, while 0 keeps the
                    // INVISIBLE space set by bindLeftText.
                    if (messages.get(position + 1).getSender().toString().equals("right") || !messages.get(position).getUserId().toString().equals(messages.get(position + 1).getUserId().toString())) {
                        bindSenderAvatar(holder,chatMessage);
                    }
                } catch (IndexOutOfBoundsException e) {
                    bindSenderAvatar(holder,chatMessage);
                }

            } else {

                //It is an item on the right

                // display messages "state" if it is the latest message


                //Next, we check if the message is the latest message from me, We will consider the latest message to be that, which is not followed by another.
                //We achieve that by attempting to check the next message first, and should it not be available, then that the message is the latest
                if(isLastMessage(messages,position) == 0) {
                    // Not the newest right message, so this row has the plain right layout (type
                    // 0) and only the bubble text is filled.
                    holder.rightTextView.setText(chatMessage.getText());
                }
                else {

                    // Newest right message (type 1 layout). Only when the delivery status equals
                    // "valfi_goruldu_sandi" are the seen icon and the chat name set beside it; any
                    // other status leaves those views untouched.
                    if (chatMessage.getDeliveryStatus().toString().trim().equals("valfi_goruldu_sandi")) {
                        holder.seenStatusView.setImageResource(R.mipmap.valfi_goruldu_sandi);
                        holder.senderNameText.setText(SharedState.currentChat.getName());
                    }

                    holder.rightTextView.setText(chatMessage.getText());
                }
            }

        }

        else {


            //NO TEXT, SO IT IS A PHOTO OR A HEART

            if(!chatMessage.getPhoto().toString().trim().equals(SharedState.token))
            {

                //PHOTO MESSAGE

                if (chatMessage.getSender().toString().trim().equals("left")) {

                    //IMAGES ON THE LEFT
                    bindLeftImage(holder,chatMessage);

                    // Same group-chat rule as for left text: show the name when the previous
                    // message is right-side, from another user, or missing.
                    if (SharedState.currentChat.getType().equals(String.valueOf(ChatType.GROUP.getCode()))) {
                        try {
                            if (messages.get(position - 1).getSender().toString().equals("right") || !messages.get(position).getUserId().toString().equals(messages.get(position - 1).getUserId())) {
                                bindSenderName(holder,chatMessage);
                            }
                        } catch (IndexOutOfBoundsException e) {
                            bindSenderName(holder,chatMessage);
                        }

                    }

                    //Next, we attempt to display the texts senders avatar
                    try {
                        // Same avatar rule as for left text: show it when the next message is
                        // right-side, from another user, or missing.
                        if (messages.get(position + 1).getSender().toString().equals("right") || !messages.get(position).getUserId().toString().equals(messages.get(position + 1).getUserId().toString())) {
                            bindSenderAvatar(holder,chatMessage);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        bindSenderAvatar(holder,chatMessage);
                    }

                } else {

                    //IMAGES ON THE RIGHT

                    if(isLastMessage(messages,position) != 0) {


                        // Only the newest right photo (type 5 layout) gets the seen marker check;
                        // older right photos go straight to the image load.
                        if (chatMessage.getDeliveryStatus().toString().trim().equals("valfi_goruldu_sandi")) {
                            holder.seenStatusView.setImageResource(R.mipmap.valfi_goruldu_sandi);
                            holder.senderNameText.setText(SharedState.currentChat.getName());
                        }
                    }




                    // Loads like bindLeftImage but into rightImageView, with the same placeholder,
                    // 250x250 override and fitCenter.
                    RequestBuilder<Drawable> photoLink;
                    photoLink = Glide.with(context)
                            .load(chatMessage.getPhoto());

                    photoLink.placeholder(R.drawable.valfi_error_image_sandi);
                    photoLink.override(250, 250);
                    photoLink.fitCenter();
                    photoLink.into(holder.rightImageView);
                }

            }

            else if(chatMessage.getHeart().toString().trim().equals("valfi_kalp_sandi"))
            {
                //HEART MESSAGE
                if (chatMessage.getSender().toString().trim().equals("left")) {

                    //HEART ON THE LEFT

                    bindTextOnly(holder,chatMessage);


                    // Left hearts first call bindTextOnly to reset name and avatar, then apply the
                    // group-chat name rule used for text and photos.
                    if (SharedState.currentChat.getType().equals(String.valueOf(ChatType.GROUP.getCode()))) {
                        try {
                            if (messages.get(position - 1).getSender().toString().equals("right") || !messages.get(position).getUserId().toString().equals(messages.get(position - 1).getUserId())) {
                                bindSenderName(holder,chatMessage);
                            }
                        } catch (IndexOutOfBoundsException e) {
                            bindSenderName(holder,chatMessage);
                        }

                    }

                    //Next, we attempt to display the texts senders avatar
                    try {
                        // The avatar is shown at the end of a run of hearts or other left messages
                        // from one user, or when no message follows.
                        if (messages.get(position + 1).getSender().toString().equals("right") || !messages.get(position).getUserId().toString().equals(messages.get(position + 1).getUserId().toString())) {
                            bindSenderAvatar(holder,chatMessage);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        bindSenderAvatar(holder,chatMessage);
                    }

                } else {

                    //HEART ON THE RIGHT

                    if(isLastMessage(messages,position) != 0) {

                        // As for text and photos, only the newest right heart (type 3 layout)
                        // checks for the seen status.
                        if (chatMessage.getDeliveryStatus().toString().trim().equals("valfi_goruldu_sandi")) {
                            holder.seenStatusView.setImageResource(R.mipmap.valfi_goruldu_sandi);
                            holder.senderNameText.setText(SharedState.currentChat.getName());
                        }
                    }

                }
            }
        }
        // Every row gets a new listener that holds this adapter and the bound position, whichever
        // branch ran. A message with no text, no photo and no matching heart value reaches here
        // with only this listener bound.
        holder.itemView.setOnClickListener(new MessageClickListener(this,  position));
    }


    /**
     * Codes: 12 today header; text 6 left, 0 right, 1 newest right; photo 10 left, 4 right, 5
     * newest right; heart 8 left, 2 right, 3 newest right. Any message with neither text nor photo
     * is typed as a heart here, whatever its heart value. Example: a right text at position 4 of a
     * 5-message list gets isLastMessage 1, so type 1.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessage chatMessage = messages.get(position);
        int view_type = 0;
        System.out.println("gelen mesaj" + chatMessage);

        if(!chatMessage.getText().toString().trim().equals(SharedState.token)){

            //The code pattern for text messages is from 0

            if (chatMessage.getSender().toString().trim().equals(SharedState.token)){
                //ITS  AN ITEM FROM TODAYS MESSAGE

                view_type = 12;
            }
            else if (chatMessage.getSender().toString().trim().equals("left")){
                //ITS  AN ITEM ON THE LEFT

                view_type = 6;
            }

            else {
                //ITS  AN ITEM ON THE RIGHT

                if(isLastMessage(messages,position) != 0){

                    view_type = 1;

                }else{

                    view_type = 0;

                }

            }
        }
        else {


            if (!chatMessage.getPhoto().toString().trim().equals(SharedState.token))
            {

                //ITS  AN ITEM PHOTO

                if (chatMessage.getSender().toString().trim().equals("left")){
                    //ITS  AN ITEM ON THE LEFT PHOTO

                    view_type = 10;
                }
                else {
                    //ITS  AN ITEM ON THE RIGHT PHOTO

                    if(isLastMessage(messages,position) != 0){

                        view_type = 5;

                    }else{

                        view_type = 4;

                    }
                }
            }
            else {
                //NEITHER TEXT NOR PHOTO, SHOWN AS A HEART

                if (chatMessage.getSender().toString().trim().equals("left")) {
                    //ITS  AN ITEM ON THE LEFT HEART

                    view_type = 8;
                }
                else {
                    //ITS  AN ITEM ON THE RIGHT HEART

                    if(isLastMessage(messages,position) != 0){

                        view_type = 3;

                    }else{

                        view_type = 2;

                    }

                }

            }
        }

        return view_type;
    }


    /**
     * Maps each code from getItemViewType to its row layout, inflated without attaching to the
     * parent. A new code must be added here and in getItemViewType together, because an unmatched
     * code passes a null view to MessageViewHolder.
     */
    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;


        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valfi_mesaj_yaz_row_right_sandi, parent, false);
        }

        else if (viewType == 6) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valfi_mesaj_yaz_row_left_sandi, parent, false);
        }

        else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valfi_mesaj_yaz_row_right_son_sandi, parent, false);

        }

        else if (viewType == 10) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valfi_mesaj_yaz_row_left_foto_sandi, parent, false);
        }

        else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valfi_mesaj_yaz_row_right_kalp_sandi, parent, false);

        }

        else if (viewType == 8) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valfi_mesaj_yaz_row_left_kalp_sandi, parent, false);
        }

        else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valfi_mesaj_yaz_row_right_kalp_son_sandi, parent, false);

        }

        else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valfi_mesaj_yaz_row_right_foto_sandi, parent, false);

        }

        else if (viewType == 12) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valfi_mesaj_yaz_row_today_sandi, parent, false);
        }

        else if (viewType == 5) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valfi_mesaj_yaz_row_right_foto_son_sandi, parent, false);

        }

        return new MessageViewHolder(view);

    }

    /**
     * Called by MessageClickListener for taps on rows that are not today headers. While it is
     * null, those taps do nothing.
     */
    public MessageAdapter.OnMessageClickListener onMessageClickListener;

    public void setOnMessageClickListener(MessageAdapter.OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    /**
     * Refills the existing list in place, so the list given to the constructor ends up with the
     * same contents as the argument. The refill and the full redraw only happen when the database
     * returns a non-null message list for the current chat.
     */
    public void updateMessages(List<ChatMessage> messages) {
        ChatDatabase db =ChatDatabase.getInstance(context);

        if (db.getMessagesByChat(SharedState.currentChat.getChatId()) != null) {
            this.messages.clear();
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }

    public interface OnMessageClickListener {
        public void onMessageClick(ChatMessage chatMessage);
    }
}
