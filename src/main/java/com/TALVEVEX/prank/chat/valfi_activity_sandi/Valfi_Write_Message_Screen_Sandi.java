/*
 * Shows the messages of the chat held in SharedState.currentChat and lets the user add text, heart
 * and gallery-photo messages to it. Each send builds a ChatMessage whose sender is side and whose
 * time is now, inserts it for the current chat, and reloads that chat into messageAdapter. A new
 * LinearLayoutManager is then built at the last index of list before the adapter is attached
 * again. onCreate must run before any send, because it fills list, messageAdapter and
 * recyclerView. onResume refreshes the title and the ads, and separate listener classes that
 * receive this activity handle the clicks.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TALVEVEX.prank.chat.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.chat.model.ChatDatabase;
import app.chat.model.ChatMessage;
import app.chat.model.ChatType;
import app.chat.model.Contact;
import app.chat.model.SharedState;
import app.ads.remote.NetworkUtil;
import app.ads.remote.AdLoader;
import app.ads.remote.AdStore;
import app.ads.view.FontLoader;
import app.ads.view.StatusBarUtil;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.FileDescriptor;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import androidx.appcompat.app.AppCompatActivity;

public class Valfi_Write_Message_Screen_Sandi extends AppCompatActivity implements MessageAdapter.OnMessageClickListener {
    /**
     * Stays null until loadAds finds an interstitial unit. onMessageClick shows the ad only once
     * it reports loaded.
     */
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    /**
     * The request code given to the gallery picker. onActivityResult acts only on results that
     * carry it.
     */
    private static int PICK_IMAGE_REQUEST = 1;
    Toolbar toolbar;
    RelativeLayout rl;
    TextView tv_name;
    ImageButton img_info;
    ImageView img_back, img_send_right, img_send_left,
            img_heart, img_pic, img_emoji_icon, img_offline;
    EmojiconEditText ed_message;
    MessageAdapter messageAdapter = null;
    /**
     * The list handed to messageAdapter in onCreate. After each refresh, the scroll target is its
     * last index.
     */
    List<ChatMessage> list = null;
    public RecyclerView.LayoutManager layoutManager = null;
    public RecyclerView recyclerView = null;
    /**
     * Copied into the sender of every new message. It starts as "right".
     */
    String side = "right";
    /**
     * Holds SharedState.token whenever no file path was found for the picked image, and in that
     * case no photo message is saved.
     */
    String picturePath = SharedState.token;
    View lineer_mesajyaz;
    /**
     * Null here. Every send reads this contact's id, name and photo, so it must be set before any
     * send.
     */
    Contact user = null;
    EmojIconActions popup;

    /**
     * Must run after setContentView, because each lookup reads the inflated layout.
     */
    private void initViews() {
        img_back = (ImageView) findViewById(R.id.valfi_mesaj_yaz_geri_sandi);
        rl = (RelativeLayout) findViewById(R.id.valfi_rl_mesaj_yaz_geri_sandi);
        img_info = (ImageButton) findViewById(R.id.valfi_img_info_sandi);
        tv_name = (TextView) findViewById(R.id.valfi_txt_isim_sandi);
        img_send_left = (ImageView) findViewById(R.id.valfi_img_kim_gonderdi_send_left_sandi);
        img_send_right = (ImageView) findViewById(R.id.valfi_img_kim_gonderdi_send_rigth_sandi);
        // SharedState.sendAttempts is set back to 1 every time the views are set up.
        SharedState.sendAttempts = 1;
        tv_name.setTypeface(FontLoader.loadFont(getApplicationContext()));
        ed_message = (EmojiconEditText) findViewById(R.id.valfi_ed_mesaj_yaz_sandi);
        img_heart = (ImageView) findViewById(R.id.valfi_img_kalp_Sandi);
        img_pic = (ImageView) findViewById(R.id.valfi_img_pic_sandi);
        img_offline = (ImageView) findViewById(R.id.valfi_img_offline_sandi);
    }

    /**
     * An interstitial is built only when AdStore.current exists, its availability flag, trimmed,
     * is not "false", and an interstitial unit id is present. onResume calls this, so each resume
     * makes a new ad object that replaces the one before.
     */
    private void loadAds() {
        if (AdStore.current != null && !AdStore.current.getAdsAvailable().trim().equals("false") && AdStore.current.getAdsInterstitial() != null) {
            interstitialAd = new InterstitialAd(Valfi_Write_Message_Screen_Sandi.this);
            interstitialAd.setAdUnitId(AdStore.current.getAdsInterstitial());
            adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdCallback(Valfi_Write_Message_Screen_Sandi.this));
        }
    }

    /**
     * Opens the content read-only, decodes it and closes the descriptor. An unreadable URI throws,
     * and BitmapFactory returns null for data it cannot decode.
     */
    private Bitmap loadBitmap(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful pick from pickImageFromGallery that came back with an Intent.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {

            Uri uri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Asks the content provider for the file path column of the picked image.
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            int columnIndex = cursor.getColumnIndex
                    (filePathColumn[0]);
            // A provider may give no row, no such column or no path: then no photo was picked.
            picturePath = cursor.moveToFirst() && columnIndex >= 0 && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : SharedState.token;
            cursor.close();

            try {
                // The decoded bitmap is not kept. If opening the URI throws, the catch below skips
                // both the insert and the refresh.
                loadBitmap(uri);
                // A photo message stores the path as its photo and SharedState.token as both its
                // text and its heart.
                if (!picturePath.toString().trim().equals(SharedState.token)) {
                    System.out.println("picturepath" + picturePath);
                    ChatMessage message = new ChatMessage();
                    message.setText(SharedState.token);
                    message.setSender(side);
                    message.setSentAt(getTimeWithSeconds());
                    message.setDeliveryStatus("valfi_goruldu_sandi");
                    message.setPhoto(picturePath);
                    message.setHeart(SharedState.token);
                    message.setUserId(String.valueOf(user.getContactId()));
                    message.setUserName(user.getName());
                    message.setUserPhoto(user.getPhoto());
                    ChatDatabase chatDatabase = ChatDatabase.getInstance(getApplicationContext());
                    // The message is linked to the current chat by that chat's id, passed as an
                    // array with one element.
                    chatDatabase.insertMessage(message, new long[]{SharedState.currentChat.getChatId()});
                }

                // Reloads the chat, builds a fresh manager set at the last index of list, and
                // attaches the adapter again. Every send ends with this same refresh.
                if (SharedState.currentChat != null) {
                    ChatDatabase chatDatabase = ChatDatabase.getInstance(getApplicationContext());
                    messageAdapter.updateMessages(chatDatabase.getMessagesByChat(SharedState.currentChat.getChatId()));
                    recyclerView.removeAllViews();
                    recyclerView.invalidateItemDecorations();
                    layoutManager = new LinearLayoutManager(getApplicationContext());
                    // With 0 or 1 messages the manager simply starts at the top.
                    if (list.size() > 1) {
                        layoutManager.scrollToPosition(list.size() - 1);
                    }//to move at bottom list
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(messageAdapter);


                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Adds a heart message to the current chat. When there is more than one message, nothing is
     * sent if the heart field of the last message in list, trimmed, differs from
     * SharedState.token. With zero or one message, a heart is added on every call.
     */
    final void sendHeartMessage() {


        if (list.size() > 1) {
            if (!list.get(list.size() - 1).getHeart().toString().trim().equals(SharedState.token)) {
                return;
            }
            // Both branches build the message the same way: heart set to "valfi_kalp_sandi", and
            // SharedState.token as text and as photo.
            ChatMessage message = new ChatMessage();
            message.setText(SharedState.token);
            message.setSender(side);
            message.setSentAt(getTimeWithSeconds());
            message.setDeliveryStatus("valfi_goruldu_sandi");
            message.setPhoto(SharedState.token);
            message.setHeart("valfi_kalp_sandi");
            message.setUserId(String.valueOf(user.getContactId()));
            message.setUserName(user.getName());
            message.setUserPhoto(user.getPhoto());
            ChatDatabase chatDatabase = new ChatDatabase(getApplicationContext());
            chatDatabase.insertMessage(message, new long[]{SharedState.currentChat.getChatId()});
            // for updating
            if (SharedState.currentChat == null) {
                return;
            }
            messageAdapter.updateMessages(chatDatabase.getMessagesByChat(SharedState.currentChat.getChatId()));
            recyclerView.removeAllViews();
            recyclerView.invalidateItemDecorations();
            layoutManager = new LinearLayoutManager(getApplicationContext());
            if (list.size() > 1) {
                layoutManager.scrollToPosition(list.size() - 1);
            }//to move at bottom list
        } else {
            ChatMessage message = new ChatMessage();
            message.setText(SharedState.token);
            message.setSender(side);
            message.setSentAt(getTimeWithSeconds());
            message.setDeliveryStatus("valfi_goruldu_sandi");
            message.setPhoto(SharedState.token);
            message.setHeart("valfi_kalp_sandi");
            message.setUserId(String.valueOf(user.getContactId()));
            message.setUserName(user.getName());
            message.setUserPhoto(user.getPhoto());
            ChatDatabase chatDatabase = new ChatDatabase(getApplicationContext());
            chatDatabase.insertMessage(message, new long[]{SharedState.currentChat.getChatId()});
            // for updating
            if (SharedState.currentChat == null) {
                return;
            }
            messageAdapter.updateMessages(chatDatabase.getMessagesByChat(SharedState.currentChat.getChatId()));
            recyclerView.removeAllViews();
            recyclerView.invalidateItemDecorations();
            layoutManager = new LinearLayoutManager(getApplicationContext());
            if (list.size() > 1) {
                layoutManager.scrollToPosition(list.size() - 1);
            }//to move at bottom list
        }

        // Reached only when no branch returned early. The manager built in that branch is attached
        // here.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);

    }

    /**
     * Opens the message editor with FLAG_ACTIVITY_NEW_TASK and does not finish this activity.
     */
    final void openEditMessageScreen() {

        Intent i = new Intent(Valfi_Write_Message_Screen_Sandi.this, Valfi_Edit_Message_Screen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

    }

    /**
     * Saves whatever ed_message holds as a text message from the current side, then refreshes the
     * list.
     */
    final void sendTextMessage() {
        ChatMessage message = new ChatMessage();                                    // create a new Message object
        message.setText(ed_message.getText().toString());                        // set the message text
        message.setSender(side);                                        // set the sender
        message.setSentAt(getTimeWithSeconds());                                // set the timestamps
        message.setDeliveryStatus("valfi_goruldu_sandi");                             // set the delivery status
        message.setPhoto(SharedState.token);
        message.setHeart(SharedState.token);
        message.setUserId(String.valueOf(user.getContactId()));
        message.setUserName(user.getName());
        message.setUserPhoto(user.getPhoto());
        ChatDatabase chatDatabase = ChatDatabase.getInstance(getApplicationContext());
        chatDatabase.insertMessage(message, new long[]{SharedState.currentChat.getChatId()});
        messageAdapter.updateMessages(chatDatabase.getMessagesByChat(SharedState.currentChat.getChatId()));
        recyclerView.removeAllViews();
        recyclerView.invalidateItemDecorations();
        layoutManager = new LinearLayoutManager(getApplicationContext());
        if (list.size() > 1) {
            layoutManager.scrollToPosition(list.size() - 1);
        }
        //to move at bottom list
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);
        // Resets the composer: the field is emptied, the heart icon is shown and both send icons
        // are hidden.
        ed_message.setText("");
        img_heart.setVisibility(View.VISIBLE);
        img_send_right.setVisibility(View.GONE);
        img_send_left.setVisibility(View.GONE);
    }

    /**
     * Opens UserSelectDialogFragment with no title and isMe set to true. PhotoResultCallback
     * receives the selection value and the fragment, and it is registered as the fragment's
     * user-selected listener.
     */
    void showUserSelectDialog(final int selection) {

        FragmentManager fm = getFragmentManager();
        UserSelectDialogFragment editNameDialogFragment = new UserSelectDialogFragment();
        editNameDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog);
        Bundle args = new Bundle();
        args.putBoolean("isMe", true);
        editNameDialogFragment.setArguments(args);
        editNameDialogFragment.setOnUserSelectedListener(new PhotoResultCallback(Valfi_Write_Message_Screen_Sandi.this, selection, editNameDialogFragment));
        editNameDialogFragment.show(fm, "Sample Fragment");

    }

    /**
     * Shows the add-members dialog. Its positive button goes to StartEditFromDialogListener, which
     * receives the dialog so it can act on it.
     */
    final void showAddMembersDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.valfi_custom_dialog_add_members_sandi, true);
        builder.positiveText(""+getResources().getString(R.string.valfi_add_group_user_sandi));
        builder.positiveColor(getResources().getColor(R.color.siyah));

        // show() both builds and displays the dialog. The positive button view exists only after
        // that, so its listener is set afterwards.
        final MaterialDialog dialog = builder.show();

        View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        positiveAction.setOnClickListener(new StartEditFromDialogListener(Valfi_Write_Message_Screen_Sandi.this,dialog));


    }

    /**
     * startActivityForResult returns at once. The rest of this method runs before any image is
     * picked, so the refresh shows the chat as it was, and the chosen image is handled later in
     * onActivityResult.
     */
    final void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
        ed_message.setText("");
        img_pic.setVisibility(View.VISIBLE);
        img_send_right.setVisibility(View.GONE);
        img_send_left.setVisibility(View.GONE);
        ChatDatabase chatDatabase = ChatDatabase.getInstance(getApplicationContext());
        messageAdapter.updateMessages(chatDatabase.getMessagesByChat(SharedState.currentChat.getChatId()));
        recyclerView.removeAllViews();
        recyclerView.invalidateItemDecorations();
        layoutManager = new LinearLayoutManager(getApplicationContext());
        if (list.size() > 1) {
            layoutManager.scrollToPosition(list.size() - 1);
        }//to move at bottom list
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);

    }

    /**
     * Keeps the hours and minutes from the 24-hour time part of the formatted current time, so
     * "14:05:09" becomes "14:05". The device's default time zone is used.
     */
    final String getShortTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String datelive = dateFormat.format(cal.getTime());
        String currentTime = datelive.split(" ")[1].split(":")[0] + ":" + datelive.split(" ")[1].split(":")[1];
        return currentTime;

    }

    /**
     * Splits the time the same way as getShortTime but keeps the seconds, so "14:05:09" comes back
     * whole. No date goes into sentAt.
     */
    private String getTimeWithSeconds() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String datelive = dateFormat.format(cal.getTime());
        String currentTime = datelive.split(" ")[1].split(":")[0] + ":" + datelive.split(" ")[1].split(":")[1] + ":" + datelive.split(" ")[1].split(":")[2];
        return currentTime;

    }

    @Override
    public void onMessageClick(ChatMessage message)
    {
        // A loaded interstitial is shown in place of opening the editor. Without one, the editor
        // opens at once.
        if(interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        else{
            openEditMessageScreen();
        }
    }

    /**
     * For a group chat, meaning its type string equals the GROUP code, the title is the member
     * names joined with ", ". Members X and Y build ", X, Y", and substring(2) drops the leading
     * separator to give "X, Y". A group with no members, and any other chat type, shows the chat's
     * own name.
     */
    public void refreshChatName() {
        if (SharedState.currentChat.getType().equals(String.valueOf(ChatType.GROUP.getCode()))) {
            ChatDatabase chatDatabase = ChatDatabase.getInstance(getApplicationContext());
            List<Contact> users = chatDatabase.getContactsByChat(SharedState.currentChat.getChatId());
            StringBuilder stringBuilder = new StringBuilder();
            if (users.size() != 0) {
                for (Contact user : users) {
                    stringBuilder.append(", " + user.getName());
                }
                tv_name.setText(stringBuilder.toString().substring(2, stringBuilder.toString().length()));
            } else {
                tv_name.setText(SharedState.currentChat.getName().toString());
            }
        } else {
            tv_name.setText(SharedState.currentChat.getName().toString());
        }
    }

    /**
     * super is not called, so back does not finish this activity. It starts the main screen on top
     * instead.
     */
    @Override
    public void onBackPressed() {
            Intent i = new Intent(Valfi_Write_Message_Screen_Sandi.this, Valfi_Main_Screen_Sandi.class);
            startActivity(i);
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before StatusBarUtil runs and before any view is looked up.
        setContentView(R.layout.valfi_mesaj_yaz_sandi);
        StatusBarUtil.applyStatusBar(Valfi_Write_Message_Screen_Sandi.this.getWindow(), Valfi_Write_Message_Screen_Sandi.this.getResources());
        // define toolbar
        toolbar = findViewById(R.id.toolbar_mesajyaz);
        setSupportActionBar(toolbar);
        initViews();

        recyclerView = findViewById(R.id.recycler_view_mesajlar);
        list = new ArrayList<>();
        // Being offline shows only as a blue background on img_offline. Nothing else changes.
        if (!NetworkUtil.isOnline(getApplicationContext())) {
            img_offline.setBackgroundColor(Color.BLUE);
        }
        ChatDatabase chatDatabase = ChatDatabase.getInstance(getApplicationContext());
        // SharedState.currentChat must be set before this screen opens, since the chat's stored
        // messages become list.
        list = chatDatabase.getMessagesByChat(SharedState.currentChat.getChatId());

        messageAdapter = new MessageAdapter(this, list);
        messageAdapter.setOnMessageClickListener(this);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getApplicationContext());
        // The screen opens scrolled to the last message when there is more than one.
        if (list.size() > 1) {
            layoutManager.scrollToPosition(list.size() - 1);
        }//to move at bottom list

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);
        lineer_mesajyaz = findViewById(R.id.lineer_mesajyaz);
        img_emoji_icon = (ImageView) findViewById(R.id.img_emoji_icon);
        // The emoji popup is tied to the root layout, the message field and the emoji icon.
        // setIconsIds gives the two icons that it swaps between.
        popup = new EmojIconActions(Valfi_Write_Message_Screen_Sandi.this,
                lineer_mesajyaz, ed_message, img_emoji_icon);

        popup.setIconsIds(R.drawable.valfi_icon_keyboard_sandi,
                R.drawable.valfi_inbox_gallery_icon_sandi);

        popup.ShowEmojIcon();
        popup.setKeyboardListener(new EmojiKeyboardListener(Valfi_Write_Message_Screen_Sandi.this));

        // The watcher receives this activity and is attached to ed_message, so every text change
        // reaches it.
        MessageTextWatcher searchTextWatcher = new MessageTextWatcher(Valfi_Write_Message_Screen_Sandi.this);

        ed_message.addTextChangedListener(searchTextWatcher);//click listener for textview
        // Each click listener is its own class given this activity, so it can reach this screen's
        // fields and package methods.
        tv_name.setOnClickListener(new StartEditChatListener(Valfi_Write_Message_Screen_Sandi.this));

        //click listener for pic imageview
        img_pic.setOnClickListener(new PhotoTypeListener(Valfi_Write_Message_Screen_Sandi.this));

        //click listener for heart imageview
        img_heart.setOnClickListener(new KalpTypeListener(Valfi_Write_Message_Screen_Sandi.this));

        img_send_right.setOnClickListener(new RightTypeListener(Valfi_Write_Message_Screen_Sandi.this));

        //click listener for send imageview
        img_send_left.setOnClickListener(new SendMessageListener(Valfi_Write_Message_Screen_Sandi.this));

        //Add click event to the back button
        img_back.setOnClickListener(new BackPressWriteListener(Valfi_Write_Message_Screen_Sandi.this));

        // The back arrow and the layout around it each get their own back listener.
        rl.setOnClickListener(new BackPressWriteTwoListener(Valfi_Write_Message_Screen_Sandi.this));

        img_info.setOnClickListener(new TodayDialogListener(Valfi_Write_Message_Screen_Sandi.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is rebuilt on every resume, not only once in onCreate.
        refreshChatName();

        //Load Ads
        AdLoader.loadAds(getApplicationContext());
        loadAds();
    }
}
