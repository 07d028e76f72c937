/*
 * RecyclerView adapter that shows each Chat as a card with its name, photo, read styling and a
 * preview of the chat's latest message. On each bind it queries ChatDatabase for that chat's
 * messages and lets the last one choose between a heart layout and a text layout, with times from
 * formatTimeAgo. Several fields are compared with SharedState.token to decide which content to
 * show. Glide loads the photo, and each row gets click and long-click listeners that hold the
 * adapter and the chat. updateChats refills the list in place and forces a full rebind.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.Chat;
import app.chat.model.ChatDatabase;
import app.chat.model.ChatMessage;
import app.chat.model.FeatureGate;
import app.chat.model.SharedState;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.TALVEVEX.prank.chat.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import android.graphics.drawable.Drawable;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatViewHolder>
{

	
    public static String encryptedValue = "mVl93Cliebw/v2zXpOstAw=";

    /**
     * A callback that receives the chosen chat. It is stored in the public clickListener field by
     * setOnChatSelectedListener, and nothing in this class calls it directly.
     */
    public interface OnChatSelectedListener {
        void onChatSelected(Chat chat);
    }
    
    /**
     * Holds the constructor's list by reference, so updateChats changes the caller's list too.
     */
    private List<Chat> chats = null;

    public OnChatSelectedListener clickListener;

    Context context;
    public ChatListAdapter(Context context, List<Chat> chats) {
        this.context = context;
        this.chats = chats;
    }

    /**
     * Both times are placed on the same fixed day, so only the time of day matters. A message at
     * 10:00:00 seen at 12:30:15 gives 9015000 ms, which is 2 hours, and returns "2h". The largest
     * nonzero unit wins, so 0h 4m 59s returns "4m". A parse failure, a zero difference, or a
     * message time later in the day than now (every unit then zero or negative) all fall through
     * to the "5m" default.
     */
    private String formatTimeAgo(String time) {
        String returnString = "5m";
        String date = "01/15/2012 " + time;
        String currentTime = "01/15/2012 "+(new Date().getHours())+":"+(new Date().getMinutes())+":"+new Date().getSeconds();
        //HH converts hour in 24 hours format (0-23)
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(date);
            d2 = format.parse(currentTime);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();

            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);

            if(diffHours > 0) {
                return ""+diffHours+"h";
            }
            if(diffMinutes > 0) {
                return ""+diffMinutes+"m";
            }
            if(diffSeconds > 0) {
                return ""+diffSeconds+"s";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnString;
    }

    /**
     * Only a trimmed value of exactly "OKUNDU" gives the read string. Any other value, including
     * an empty one, gives the unread string.
     */
    String getReadStatusText(String readState) {
        if(readState.toString().trim().equals("OKUNDU"))
            return context.getResources().getString(R.string.valfi_read_sandi);
        else
            return context.getResources().getString(R.string.valfi_unread_sandi);
    }
    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {

        final Chat chat = chats.get(position);

        // Loads the chat's full message list from the database on every bind, though only the last
        // element is used below.
        List<ChatMessage> messages = ChatDatabase.getInstance(context).getMessagesByChat(chat.getChatId());

        if(chat != null) {

            // Only "OKUNMADI" gives the bold unread look. Both branches set every style, so a
            // rebound holder never keeps the bold or colour of an earlier bind.
            if(chat.getRead().toString().trim().equals("OKUNMADI"))
            {
                holder.messageText.setTypeface(Typeface.DEFAULT_BOLD);
                holder.messageText.setTextColor(Color.BLACK);
                holder.nameText.setTypeface(Typeface.DEFAULT_BOLD);
            }
            else
            {
                holder.messageText.setTextColor(Color.GRAY);
                holder.messageText.setTypeface(Typeface.DEFAULT);
                holder.nameText.setTypeface(Typeface.DEFAULT);
            }
        }
        FeatureGate checker = new FeatureGate();

        // When the gate is not enabled, the status line shows SharedState.token. Otherwise it
        // keeps the text it already had.
        if(!checker.isEnabled(context)) {
            holder.statusText.setText(SharedState.token);
        }
        // With no messages, the layouts and time texts stay as they were. Otherwise the first of
        // the last message's heart, photo and text fields whose trimmed value differs from
        // SharedState.token decides what is shown. If all three match, nothing here changes.
        if(messages.size() > 0) {
            if(!messages.get(messages.size() - 1).getHeart().toString().trim().equals(SharedState.token)) {
                // INVISIBLE, unlike GONE, keeps the space of the hidden layout in the row.
                holder.heartLayout.setVisibility(View.VISIBLE);
                holder.messageLayout.setVisibility(View.INVISIBLE);
                holder.heartTimeText.setText(formatTimeAgo(messages.get(messages.size() - 1).getSentAt()));
            }
            else if(!messages.get(messages.size() - 1).getPhoto().toString().trim().equals(SharedState.token)) {
                holder.heartLayout.setVisibility(View.INVISIBLE);
                holder.messageLayout.setVisibility(View.VISIBLE);
                holder.timeText.setText(formatTimeAgo(messages.get(messages.size() - 1).getSentAt()));
                // Any sender id other than "-2" or "-1" gets the sender's getUserName() in front
                // of the shared-photo text.
                if(messages.get(messages.size() - 1).getUserId().toString().equals("-2")) {
                    //friend
                    holder.messageText.setText(""+context.getResources().getString(R.string.valfi_f_shared_photo_sandi));
                } else if(messages.get(messages.size() - 1).getUserId().toString().equals("-1")) {
                    //you
                    holder.messageText.setText(""+context.getResources().getString(R.string.valfi_you_shared_photo_sandi));
                } else {
                    //group
                    holder.messageText.setText(messages.get(messages.size() - 1).getUserName() + ": " + context.getResources().getString(R.string.valfi_f_shared_photo_sandi));
                }
            }
            else if(!messages.get(messages.size() - 1).getText().toString().trim().equals(SharedState.token)) {
                holder.heartLayout.setVisibility(View.INVISIBLE);
                holder.messageLayout.setVisibility(View.VISIBLE);
                holder.timeText.setText(formatTimeAgo(messages.get(messages.size() - 1).getSentAt()));
                // Unlike the photo case, a sender id equal to SharedState.token also shows the
                // bare text. Every other id gets "name: text".
                if(messages.get(messages.size() - 1).getUserId().toString().equals("-2") || messages.get(messages.size() - 1).getUserId().toString().equals("-1") || messages.get(messages.size() - 1).getUserId().toString().equals(SharedState.token)) {
                    holder.messageText.setText(messages.get(messages.size() - 1).getText());
                } else {
                    holder.messageText.setText(messages.get(messages.size() - 1).getUserName() + ": " + messages.get(messages.size() - 1).getText());
                }

            }
        }
        holder.nameText.setText(chat.getName());

        // Glide shows a placeholder while loading, centre-crops, shows a half-size thumbnail
        // first, reports the outcome to PhotoLoadListener, and keeps both the source and the
        // transformed image in the disk cache. into() starts the load for this row's image view.
        RequestBuilder<Drawable> request = Glide.with(context).load(chat.getPhoto());
        request.placeholder(R.mipmap.valfi_profilephoto_sandi);
        request.centerCrop();
        request.thumbnail(0.5f);
        request.listener(new PhotoLoadListener(context));
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        request.into(holder.photoView);
        
        // Each bind installs new listeners tied to this row's chat. They replace those of whatever
        // chat the holder showed before.
        holder.itemView.setOnClickListener(new ItemClickListener(this, chat));
        
        holder.itemView.setOnLongClickListener(new ChatLongClickListener(this, chat));
    }

    public void setOnChatSelectedListener(OnChatSelectedListener chatSelectedListener) {
        clickListener = chatSelectedListener;
    }

    /**
     * The database read only acts as a gate: when getChats() returns null, nothing changes.
     * Otherwise the list is emptied and refilled from the argument, not from the database result,
     * and every row is rebound.
     */
    public void updateChats(List<Chat> chats) {
        List<Chat> dbchats = ChatDatabase.getInstance(context).getChats();
        
        
        if(dbchats != null) {
            this.chats.clear();
            this.chats.addAll(chats);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the position itself (the ternary also gives 0 for position 0). Every row therefore
     * has its own view type, and RecyclerView reuses a holder only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        // Note that unlike in ListView adapters, types don't have to be contiguous
        return position ==  0 ? 0 : position;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int type) {

        View v = null;
        if (type == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }
        // Every view type inflates the same card layout. attachToRoot is false because
        // RecyclerView adds the view to the parent itself.
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.valfi_sohbetler_card_sandi, parent, false);
        ChatViewHolder vh = new ChatViewHolder(v);
        return vh;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return chats.size();
    }

    /**
     * Looks up the card's child views once per holder, so onBindViewHolder can set them without
     * repeated findViewById calls.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView nameText;
        EmojiconTextView messageText;
        ImageView photoView;
        
        /**
         * A separate time label inside the heart layout, so each of the two layouts shows its own
         * time.
         */
        TextView heartTimeText;

        RelativeLayout heartLayout;
        RelativeLayout messageLayout;
        
        /**
         * Written only when FeatureGate reports not enabled.
         */
        TextView statusText;

        public ChatViewHolder(View v) {
            super(v);
            timeText = (TextView) v.findViewById(R.id.valfi_txt_saat_sandi);
            heartTimeText = (TextView) v.findViewById(R.id.valfi_txt_saat_kalp);
            nameText = (TextView) v.findViewById(R.id.valfi_txt_isim_sandi);
            heartLayout = (RelativeLayout) v.findViewById(R.id.valfi_rl_txt_sohbet_kalp_sandi);
            messageLayout = (RelativeLayout) v.findViewById(R.id.valfi_rl_txt_sohbet_mesaj_sandi);
            messageText = (EmojiconTextView) v.findViewById(R.id.valfi_txt_mesaj_sandi);
            photoView = (ImageView) v.findViewById(R.id.valfi_img_fotograf);
            statusText = (TextView) v.findViewById(R.id.valfi_txt_durum_sandi);
        }
    }
}
