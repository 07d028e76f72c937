/*
 * Creates a new chat record as soon as the screen opens, gives it a starting message, and then
 * lets the user edit its name, photo and members before saving. onCreate reads the chat type from
 * the intent extra "valfi_sohbetType" and sets defaults through setupSingleChat or setupGroupChat.
 * addWelcomeMessage then inserts the chat and makes the first chat returned by getChats the
 * SharedState.currentChat. saveChat, loadMembers and the member callbacks all use that shared chat
 * id, so they depend on addWelcomeMessage having run first. Photo picks leave through
 * startActivityForResult with one of three request codes and return in onActivityResult, which
 * turns the content Uri into a file path through MediaStore.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.remote.AdStore;
import app.ads.view.AdBanners;
import app.ads.view.StatusBarUtil;
import app.chat.model.Chat;
import app.chat.model.ChatDatabase;
import app.chat.model.ChatMessage;
import app.chat.model.ChatType;
import app.chat.model.Contact;
import app.chat.model.FeatureGate;
import app.chat.model.SharedState;


import com.TALVEVEX.prank.chat.R;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.drawable.Drawable;

public class Valfi_New_Chat_Add_Screen_Sandi extends AppCompatActivity implements UserAdapter.OnUserActionListener {

    Button saveButton;
    Button downloadButton;
    RelativeLayout backLayout;
    RelativeLayout addMemberLayout;
    LinearLayout groupChatLayout;
    LinearLayout adContainer;
    LinearLayout adContainer2;

    ImageView backImage;
    ImageView profileImage;

    TextView warningText;

    private AdView topAdView;
    private AdView bottomAdView;

    EditText nameInput;

    EditText dialogNameInput;

    EditText memberNameInput;

    String chatType = "";

    /**
     * Holds SharedState.token as read when the activity instance is built. A photoPath still equal
     * to it means no profile photo was picked, and both saveChat and onActivityResult test for
     * this.
     */
    private String defaultPhoto = SharedState.token;
    private String photoPath = defaultPhoto;

    /**
     * Holds the last path found by a group or member photo pick. It is null when that pick gave no
     * path.
     */
    private String groupPhotoPath = defaultPhoto;

    /**
     * Holds the contact whose photo is being picked. onPickPhoto sets it, and it is cleared once
     * the picked path is stored on that contact.
     */
    private Contact pendingMember;

    /**
     * Request codes 1, 2 and 3 tell onActivityResult which pick returned, so they must stay
     * distinct from each other.
     */
    static int profilePickRequest = 1;

    static int groupPickRequest = 2;

    private static int memberPickRequest = 3;

    private LinearLayoutManager layoutManager;

    private RecyclerView usersList;

    private UserAdapter chatAdapter;

    ChatDatabase database;

    /**
     * Shows a name dialog built from valfi_custom_dialog_view_sandi and prefilled with name. It
     * keeps the dialog's EditText in dialogNameInput so that the PickImageClickListener set on the
     * positive button can read it. The listener replaces the button's default click handling, so
     * what saving does is decided by that listener alone.
     */
    void showEditNameDialog(String name) {

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);

        dialogBuilder.title("" + getResources().getString(R.string.valfi_dialog_pick_user_name_sandi));
        dialogBuilder.customView(R.layout.valfi_custom_dialog_view_sandi, false);
        dialogBuilder.positiveText("" + getResources().getString(R.string.valfi_save_big_sandi));
        dialogBuilder.positiveColor(getResources().getColor(R.color.colorAccent_pink));
        dialogBuilder.titleColor(getResources().getColor(R.color.colorPrimary_Indigo));
        MaterialDialog alertDialog = dialogBuilder.show();

        dialogNameInput = (EditText) alertDialog.getCustomView().findViewById(R.id.ed_instagram);

        dialogNameInput.setText(name);

        alertDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new PickImageClickListener(this, alertDialog));

    }

    /**
     * Works like showEditNameDialog but for a group member. The EditText goes to memberNameInput,
     * and the contact and dialog are handed to SaveContactClickListener.
     */
    private void showMemberNameDialog(Contact contact) {

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);

        dialogBuilder.title("" + getResources().getString(R.string.valfi_dialog_pick_user_name_sandi));
        dialogBuilder.customView(R.layout.valfi_custom_dialog_view_sandi, false);
        dialogBuilder.positiveText("" + getResources().getString(R.string.valfi_save_big_sandi));
        dialogBuilder.positiveColor(getResources().getColor(R.color.colorAccent_pink));
        dialogBuilder.titleColor(getResources().getColor(R.color.colorPrimary_Indigo));
        MaterialDialog alertDialog = dialogBuilder.show();

        memberNameInput = (EditText) alertDialog.getCustomView().findViewById(R.id.ed_instagram);

        memberNameInput.setText(contact.getName());

        alertDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new SaveContactClickListener(this, contact, alertDialog));

    }

    /**
     * Formats the current time as "yyyy/MM/dd HH:mm:ss", takes the part after the space and joins
     * its hours, minutes and seconds again. For example, a time part of "14:05:09" returns
     * "14:05:09". currentTimeShort does the same but drops the seconds and returns "14:05".
     */
    private String currentTimeWithSeconds() {

        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dateNow = simpleDate.format(Calendar.getInstance().getTime());
        String timeNow = dateNow.split(" ")[1];
        String[] currentTime = timeNow.split(":");
        return currentTime[0] + ":" + currentTime[1] + ":" + currentTime[2];
    }

    /**
     * Inserts a chat built from photoPath, chatType and the current name, with read value
     * "OKUNDU", then takes the first chat from getChats as SharedState.currentChat. It adds one
     * message to that chat, with the "today" string plus HH:mm as its text and HH:mm:ss as sentAt.
     * Every other field of the message is SharedState.token. It must run after setupSingleChat or
     * setupGroupChat, because it reads the type and name those methods set.
     */
    private void addWelcomeMessage() {

        Chat chat = new Chat();

        chat.setPhoto(photoPath);
        chat.setType(chatType);
        chat.setName(nameInput.getText().toString());
        chat.setRead("OKUNDU");

        database.insertChat(chat);

        SharedState.currentChat = database.getChats().get(0);

        if (database.getChats().get(0) != null) {

            SharedState.currentChat = database.getChats().get(0);

            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setHeart(SharedState.token);
            chatMessage.setText(getResources().getString(R.string.valfi_today_sandi) + " " + currentTimeShort());
            chatMessage.setPhoto(SharedState.token);
            chatMessage.setSentAt(currentTimeWithSeconds());
            chatMessage.setDeliveryStatus(SharedState.token);
            chatMessage.setSender(SharedState.token);
            chatMessage.setUserId(SharedState.token);
            chatMessage.setUserName(SharedState.token);
            chatMessage.setUserPhoto(SharedState.token);
            // insertMessage takes an array of chat ids. Here it gets just the current chat's id.
            database.insertMessage(chatMessage, new long[]{SharedState.currentChat.getChatId()});

        }
    }

    private String currentTimeShort() {

        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dateNow = simpleDate.format(Calendar.getInstance().getTime());
        String timeNow = dateNow.split(" ")[1];
        String[] currentTime = timeNow.split(":");
        return currentTime[0] + ":" + currentTime[1];
    }

    private void bindViews() {

        nameInput = (EditText) findViewById(R.id.valfi_ed_isim_sandi);

        profileImage = (ImageView) findViewById(R.id.valfi_img_profil_foto_sandi);

        saveButton = (Button) findViewById(R.id.valfi_btn_Kaydet_sandi);

        backImage = (ImageView) findViewById(R.id.yeni_sohbet_ekle_geri);

        downloadButton = (Button) findViewById(R.id.valfi_btn_Whats_FakeDownload_sandi);

        backLayout = (RelativeLayout) findViewById(R.id.rl_yeni_sohbet_ekle_geri);

        addMemberLayout = (RelativeLayout) findViewById(R.id.valfi_rl_add_new_member_sandi);

        groupChatLayout = (LinearLayout) findViewById(R.id.valfi_ll_group_chat_sandi);

        adContainer = (LinearLayout) findViewById(R.id.ad_View_yeni_sohbet_ekle);

        adContainer2 = (LinearLayout) findViewById(R.id.ad_View_yeni_sohbet_ekle2);

        usersList = (RecyclerView) findViewById(R.id.valfi_rv_Users_sandi);

        warningText = (TextView) findViewById(R.id.valfi_txt_uyari_sandi);

        database = ChatDatabase.getInstance(getApplicationContext());

    }

    /**
     * A name that is empty or only whitespace shows a toast and stores nothing. Otherwise the chat
     * is updated using the id and type of SharedState.currentChat, so the record made in
     * addWelcomeMessage is overwritten rather than a second chat being added.
     */
    final void saveChat() {

        if (nameInput.getText().toString().trim().matches("")) {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.valfi_enter_name_warning_sandi), Toast.LENGTH_LONG).show();
        } else {

            Chat chat = new Chat();

            // When no photo was picked, the bundled mipmap valfi_profilephoto_sandi is stored as
            // an android.resource Uri string in place of the path.
            if (photoPath.toString().trim().equals(SharedState.token)) {
                chat.setPhoto("" + Uri.parse("android.resource://" + getPackageName() + "/" + R.mipmap.valfi_profilephoto_sandi));
            } else {
                chat.setPhoto(photoPath);
            }

            chat.setChatId(SharedState.currentChat.getChatId());
            chat.setType(SharedState.currentChat.getType());
            chat.setName(nameInput.getText().toString());
            chat.setRead("OKUNDU");

            database.updateChat(chat);

            // The name field is cleared before the main screen opens. This activity is not
            // finished here.
            nameInput.setText("");

            startActivity(new Intent(this, Valfi_Main_Screen_Sandi.class));

        }

    }

    /**
     * Stores the group type code as a string, fills in the default group name and shows the member
     * section. setupSingleChat leaves that section as the layout declares it.
     */
    private void setupGroupChat() {
        chatType = String.valueOf(ChatType.GROUP.getCode());
        nameInput.setText(getResources().getString(R.string.valfi_default_group_name));
        groupChatLayout.setVisibility(View.VISIBLE);
    }

    private void setupSingleChat() {
        chatType = String.valueOf(ChatType.SINGLE.getCode());
        nameInput.setText(getResources().getString(R.string.sandi_default_user_name));
    }

    /**
     * The download button is shown only when AdStore.current exists, has an ads3 name and
     * getAdsAvailable does not read "false". Its label comes from getAds1Name when that is set;
     * otherwise the layout's text stays.
     */
    private void setupDownloadButton() {
        if (AdStore.current != null && AdStore.current.getAds3Name() != null && !AdStore.current.getAdsAvailable().toString().trim().equals("false")) {
            downloadButton.setVisibility(View.VISIBLE);
            if (AdStore.current.getAds1Name() != null) {
                downloadButton.setText(AdStore.current.getAds1Name());
            }
            downloadButton.setOnClickListener(new OpenLinkClickListener(this));
        }
    }

    @Override
    public void onEdit(Contact contact) {
        showMemberNameDialog(contact);
    }

    /**
     * The contact is remembered because the picker result comes back later in onActivityResult
     * with only the request code to tell it apart.
     */
    @Override
    public void onPickPhoto(Contact contact) {
        pendingMember = contact;
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, memberPickRequest);
    }

    /**
     * Deletes the contact by id and then rebuilds the whole list, so the adapter shows the stored
     * state.
     */
    @Override
    public void onDelete(Contact contact) {

        database.deleteContact(contact.getContactId());

        loadMembers();
    }

    /**
     * Builds a new layout manager and a new adapter on every call, over the contacts of the
     * current chat, with this activity as the action listener. The cast requires getContactsByChat
     * to return an ArrayList; any other List type throws ClassCastException.
     */
    public void loadMembers() {

        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        List<Contact> users = ChatDatabase.getInstance(getApplicationContext()).getContactsByChat(SharedState.currentChat.getChatId());

        chatAdapter = new UserAdapter(getApplicationContext(), (ArrayList<Contact>) users);

        chatAdapter.setOnUserActionListener(this);

        usersList.setLayoutManager(layoutManager);

        usersList.setHasFixedSize(true);

        usersList.setAdapter(chatAdapter);

    }

    /**
     * Every branch requires RESULT_OK and non-null data, so a cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The profile path is stored in photoPath. Glide loads the picked Uri, not the path, into
        // profileImage, and it does so only when a path was found.
        if (requestCode == profilePickRequest && resultCode == RESULT_OK && data != null) {

            Uri selectedImage = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

            // A provider may give no row, no such column or no path: then no photo was picked.
            photoPath = cursor.moveToFirst() && columnIndex >= 0 && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : defaultPhoto;

            cursor.close();

            if (!photoPath.toString().trim().equals(SharedState.token)) {
                RequestBuilder<Drawable> load = Glide.with(getApplicationContext())
                        .load(selectedImage);
                load.placeholder(R.mipmap.valfi_profilephoto_sandi);
                load.centerCrop();
                load.thumbnail(0.5f);
                load.listener(new PhotoLoadListener(getApplicationContext()));
                load.diskCacheStrategy(DiskCacheStrategy.ALL);
                load.into(profileImage);
            }


        } else if (requestCode == groupPickRequest && resultCode == RESULT_OK && data != null) {

            Uri selectedImage = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

            // The group branch puts the found path on the last contact in getContacts, and it does
            // this only when the path is not null.
            groupPhotoPath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;

            cursor.close();

            Contact contact = database.getContacts().get(database.getContacts().size() - 1);

            if (groupPhotoPath != null) {

                contact.setPhoto(groupPhotoPath);

                database.updateContact(contact);

                loadMembers();

            }

        } else if (requestCode == memberPickRequest && resultCode == RESULT_OK && data != null) {

            Uri selectedImage = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

            // The member branch puts the path on pendingMember. When no path is found,
            // pendingMember stays set.
            groupPhotoPath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;

            cursor.close();

            Contact contact = pendingMember;

            if (groupPhotoPath != null && contact != null) {

                contact.setPhoto(groupPhotoPath);

                database.updateContact(contact);

                pendingMember = null;

                loadMembers();

            }

        }

    }

    /**
     * bindViews must run first, because it sets the views and the database used by every later
     * step. getExtras must be non-null, which means the launching intent has to carry the type
     * extra. Any code other than the SINGLE code gives a group chat. The type setup has to come
     * before addWelcomeMessage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.valfi_yeni_sohbet_ekle_sandi);

        StatusBarUtil.applyStatusBar(getWindow(), getResources());

        bindViews();

        topAdView = AdBanners.showBannerAd(getApplicationContext(), topAdView, adContainer);
        bottomAdView = AdBanners.showSecondBannerAd(getApplicationContext(), bottomAdView, adContainer2);

        setupDownloadButton();

        Intent secili = getIntent();
        Bundle b = secili.getExtras();
        int secilenoge = b.getInt("valfi_sohbetType");

        if (secilenoge == ChatType.SINGLE.getCode()) {
            setupSingleChat();
        } else {
            setupGroupChat();
        }

        addWelcomeMessage();

        profileImage.setOnClickListener(new ProfileImageClickListener(this));

        backImage.setOnClickListener(new NewChatBackClickListener(this));

        backLayout.setOnClickListener(new NewChatCloseClickListener(this));

        // When FeatureGate reports disabled, the warning text is replaced with SharedState.token.
        if (!new FeatureGate().isEnabled(getApplicationContext())) {
            warningText.setText(SharedState.token);
        }

        saveButton.setOnClickListener(new SaveClickListener(this));

        addMemberLayout.setOnClickListener(new AddMemberClickListener(this));

    }

    /**
     * An ad view may be null if AdBanners returned none. Ads are destroyed and paused before
     * super, and resumed after it.
     */
    @Override
    public void onDestroy() {
        if (topAdView != null) {
            topAdView.destroy();
        }
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (topAdView != null) {
            topAdView.pause();
        }
        if (bottomAdView != null) {
            bottomAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topAdView != null) {
            topAdView.resume();
        }
        if (bottomAdView != null) {
            bottomAdView.resume();
        }
    }

}
