/*
 * Screen that edits the chat held in SharedState.currentChat. onCreate binds the views and shows
 * two ad banners, and for any chat type other than single it shows a member list backed by
 * ChatDatabase. Picking an image sets photoPath through onActivityResult, and saveChat stores the
 * edited name with either the new or the old photo before moving to the write-message or main
 * screen. Member rows call back through UserAdapter's listener to rename, delete or re-photo a
 * contact, and each change is stored before the list is rebuilt. The banners follow the activity's
 * pause, resume and destroy calls.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.TALVEVEX.prank.chat.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.ads.remote.AdStore;
import app.ads.view.AdBanners;
import app.ads.view.StatusBarUtil;
import app.chat.model.Chat;
import app.chat.model.ChatDatabase;
import app.chat.model.ChatType;
import app.chat.model.Contact;
import app.chat.model.FeatureGate;
import app.chat.model.SharedState;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.drawable.Drawable;

public class Valfi_Edit_Chat_Screen_Sandi extends AppCompatActivity implements UserAdapter.OnUserActionListener {
    /**
     * Request codes told apart in onActivityResult: 1 picks the chat photo, 2 the photo of the
     * last stored contact, and 3 the photo of the contact kept in pendingContact.
     */
    public static int REQUEST_PICK_IMAGE_FOR_NEW_CHAT = 1;
    private static int REQUEST_PICK_IMAGE_FOR_CONTACT = 3;
    static int REQUEST_PICK_IMAGE_FOR_LAST_CONTACT = 2;
    Button deleteButton;
    EditText editDialogNameField;
    EditText nameEdit;
    Button linkButton;
    Button saveButton;
    EditText newDialogNameField;
    Toolbar toolbar;
    RelativeLayout backLayout;
    ImageButton backButton;
    RelativeLayout addMemberLayout;
    ImageView profileImage;
    TextView warningText;
    LinearLayout groupChatLayout;
    LinearLayout adViewLayout;
    LinearLayout adViewLayout2;
    private AdView topAdView;
    private AdView bottomAdView;
    private RecyclerView contactsRecyclerView;
    private UserAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set by onPickPhoto and cleared once its photo is stored, so a later result cannot write to a
     * stale contact.
     */
    private Contact pendingContact;
    ChatDatabase contactStore;
    /**
     * Both paths start as SharedState.token. If photoPath still equals it in saveChat, no new
     * photo was picked.
     */
    private String photoPath = SharedState.token;
    /**
     * Path from the last contact photo pick; it is null when the picked item gave no row or
     * column.
     */
    private String pickedImagePath = SharedState.token;

    /**
     * Requires SharedState.currentChat to be set. The id, type and read state are copied from it,
     * so only the name and photo change.
     */
    final void saveChat() {
        // On trimmed text, matches("") is true only for an empty string, so a name of only spaces
        // is rejected.
        if (this.nameEdit.getText().toString().trim().matches("")) {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.valfi_enter_name_warning_sandi), Toast.LENGTH_LONG).show();
            return;
        }
        ChatDatabase database = ChatDatabase.getInstance(getApplicationContext());
        Chat chat = new Chat();
        chat.setChatId(SharedState.currentChat.getChatId());
        chat.setType(SharedState.currentChat.getType());
        chat.setName(nameEdit.getText().toString());
        chat.setRead(SharedState.currentChat.getRead());
        Intent intent;
        // The token still in photoPath keeps the stored photo, and any other path replaces it.
        if (photoPath.toString().trim().equals(SharedState.token)) {
            chat.setPhoto(SharedState.currentChat.getPhoto());
            database.updateChat(chat);
            // Replacing the shared chat lets the next screen see the new name and photo.
            SharedState.currentChat = chat;
            nameEdit.setText("");
            // Example: sendAttempts 1 opens the write-message screen, while 0 or 2 opens the main
            // screen.
            if (SharedState.sendAttempts == 1) {
                intent = new Intent(this, Valfi_Write_Message_Screen_Sandi.class);
            } else {
                intent = new Intent(this, Valfi_Main_Screen_Sandi.class);
            }
            startActivity(intent);
        } else {
            chat.setPhoto(photoPath);
            database.updateChat(chat);
            SharedState.currentChat = chat;
            nameEdit.setText("");
            if (SharedState.sendAttempts == 1) {
                intent = new Intent(this, Valfi_Write_Message_Screen_Sandi.class);
            } else {
                intent = new Intent(this, Valfi_Main_Screen_Sandi.class);
            }
            startActivity(intent);
        }
    }

    /**
     * Must run after setContentView because every lookup reads the inflated layout. It also takes
     * the shared ChatDatabase that the member actions write to.
     */
    private void bindViews() {
        this.nameEdit = (EditText) findViewById(R.id.valfi_ed_isim_sandi);
        this.profileImage = (ImageView) findViewById(R.id.valfi_img_profil_foto_sandi);
        this.saveButton = (Button) findViewById(R.id.valfi_btn_Kaydet_sandi);
        this.deleteButton = (Button) findViewById(R.id.valfi_btn_Sil_sandi);
        this.linkButton = (Button) findViewById(R.id.valfi_btn_Whats_FakeDownload_sandi);
        this.backLayout = (RelativeLayout) findViewById(R.id.valfi_rl_yeni_sohbet_duzenle_geri_sandi);
        this.addMemberLayout = (RelativeLayout) findViewById(R.id.valfi_rl_add_new_member_sandi);
        this.backButton = (ImageButton) findViewById(R.id.valfi_yeni_sohbet_duzenle_geri_sandi);
        this.groupChatLayout = (LinearLayout) findViewById(R.id.valfi_ll_group_chat_sandi);
        this.contactsRecyclerView = (RecyclerView) findViewById(R.id.valfi_rv_Users_sandi);
        this.contactStore = ChatDatabase.getInstance(getApplicationContext());
        this.adViewLayout = (LinearLayout) findViewById(R.id.valfi_ad_View_yeni_sohbet_duzenle_sandi);
        this.adViewLayout2 = (LinearLayout) findViewById(R.id.valfi_ad_View_yeni_sohbet_duzenle_sandi2);
        this.warningText = (TextView) findViewById(R.id.valfi_txt_uyari_sandi);
    }

    /**
     * Shows the chat's name and photo. Glide loads the stored photo path with a placeholder until
     * it arrives, a half-size thumbnail first and caching of all variants on disk.
     */
    private void loadProfile() {
        if (SharedState.currentChat != null) {
            this.nameEdit.setText(SharedState.currentChat.getName());
        }
        RequestBuilder<Drawable> request = Glide.with(getApplicationContext()).load(SharedState.currentChat.getPhoto());
        request.placeholder(R.mipmap.valfi_profilephoto_sandi);
        request.centerCrop();
        request.thumbnail(0.5f);
        request.listener(new PhotoLoadListener(getApplicationContext()));
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        request.into(this.profileImage);
        // When the FeatureGate check is false, the warning text is replaced by SharedState.token.
        if (!new FeatureGate().isEnabled(getApplicationContext())) {
            this.warningText.setText(SharedState.token);
        }
    }

    /**
     * The button appears only when AdStore.current exists, has an ads3 name and its trimmed
     * ads-available flag is not "false"; for example "false " keeps it hidden and "true" shows it.
     * Its label is the ads1 name when set, otherwise the layout's own text.
     */
    private void setupLinkButton() {
        if (AdStore.current != null && AdStore.current.getAds3Name() != null && !AdStore.current.getAdsAvailable().toString().trim().equals("false")) {
            this.linkButton.setVisibility(View.VISIBLE);
            if (AdStore.current.getAds1Name() != null) {
                this.linkButton.setText(AdStore.current.getAds1Name());
            }
            this.linkButton.setOnClickListener(new OpenLinkListener(this));
        }
    }

    /**
     * Asks for a member name, prefilled with name. The field is kept in editDialogNameField, and
     * the positive button gets a PickImageDialogListener built with this activity and the dialog.
     */
    void showNameDialog(String name) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("" + getResources().getString(R.string.valfi_dialog_pick_user_name_sandi));
        builder.customView(R.layout.valfi_custom_dialog_view_sandi, false);
        builder.positiveText("" + getResources().getString(R.string.valfi_save_big_sandi));
        builder.positiveColor(getResources().getColor(R.color.colorAccent_pink));
        builder.titleColor(getResources().getColor(R.color.colorPrimary_Indigo));
        MaterialDialog dialog = builder.show();
        View view = dialog.getCustomView();
        this.editDialogNameField = (EditText) view.findViewById(R.id.ed_instagram);
        this.editDialogNameField.setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new PickImageDialogListener(this, dialog));
    }

    /**
     * Uses the same layout as showNameDialog but prefills the contact's name into
     * newDialogNameField. The contact and dialog go to the positive-button listener.
     */
    private void showEditContactDialog(Contact contact) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("" + getResources().getString(R.string.valfi_dialog_pick_user_name_sandi));
        builder.customView(R.layout.valfi_custom_dialog_view_sandi, false);
        builder.positiveText("" + getResources().getString(R.string.valfi_save_big_sandi));
        builder.positiveColor(getResources().getColor(R.color.colorAccent_pink));
        builder.titleColor(getResources().getColor(R.color.colorPrimary_Indigo));
        MaterialDialog dialog = builder.show();
        View view = dialog.getCustomView();
        this.newDialogNameField = (EditText) view.findViewById(R.id.ed_instagram);
        this.newDialogNameField.setText(contact.getName());
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new SaveNameDialogListener(this, contact, dialog));
    }

    private void showGroupChat() {
        this.groupChatLayout.setVisibility(View.VISIBLE);
    }

    private void hideGroupChat() {
        this.groupChatLayout.setVisibility(View.GONE);
    }

    /**
     * Callbacks from UserAdapter for a member row, registered in refreshList.
     */
    @Override
    public void onEdit(Contact contact) {
        showEditContactDialog(contact);
    }

    @Override
    public void onPickPhoto(Contact contact) {
        // The contact is remembered here because the picker result returns later through
        // onActivityResult carrying only the request code.
        this.pendingContact = contact;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE_FOR_CONTACT);
    }

    @Override
    public void onDelete(Contact contact) {
        // Deletes by contact id, then rebuilds the list so the row disappears.
        this.contactStore.deleteContact(contact.getContactId());
        refreshList();
    }

    /**
     * Rebuilds the member list from the database for the current chat's id, creating a fresh
     * adapter and layout manager on every call and registering this activity for row actions.
     */
    public void refreshList() {
        this.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // The cast needs getContactsByChat to return an ArrayList.
        ArrayList<Contact> list = (ArrayList<Contact>) ChatDatabase.getInstance(getApplicationContext()).getContactsByChat(SharedState.currentChat.getChatId());
        this.adapter = new UserAdapter(getApplicationContext(), list);
        this.adapter.setOnUserActionListener(this);
        this.contactsRecyclerView.setLayoutManager(this.layoutManager);
        // setHasFixedSize tells RecyclerView that adapter content changes do not alter the view's
        // own size.
        this.contactsRecyclerView.setHasFixedSize(true);
        this.contactsRecyclerView.setAdapter(this.adapter);
    }

    /**
     * All three branches read the picked image's file path from the MediaStore DATA column of the
     * returned Uri, and each runs only for RESULT_OK with non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Cancelled picks and results without data are ignored.
        if (requestCode == REQUEST_PICK_IMAGE_FOR_NEW_CHAT && resultCode == RESULT_OK && returnedIntent != null) {
            Uri selectedMediaUri = returnedIntent.getData();
            // The MediaStore DATA column holds the file path of the picked image.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedMediaUri, filePathColumn, null, null, null);
            int column = cursor.getColumnIndex(filePathColumn[0]);
            // A provider may give no row, no such column or no path: then no photo was picked.
            this.photoPath = cursor.moveToFirst() && column >= 0 && !cursor.isNull(column) ? cursor.getString(column) : SharedState.token;
            cursor.close();
            // The preview loads from the Uri. The file path is what saveChat stores.
            if (!this.photoPath.toString().trim().equals(SharedState.token)) {
                RequestBuilder<Drawable> request = Glide.with(getApplicationContext()).load(selectedMediaUri);
                request.placeholder(R.mipmap.valfi_profilephoto_sandi);
                request.centerCrop();
                request.thumbnail(0.5f);
                request.listener(new PhotoLoadListener(getApplicationContext()));
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.into(this.profileImage);
            }
        } else if (requestCode == REQUEST_PICK_IMAGE_FOR_LAST_CONTACT && resultCode == RESULT_OK && returnedIntent != null) {
            Uri selectedMediaUri = returnedIntent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedMediaUri, filePathColumn, null, null, null);
            int column = cursor.getColumnIndex(filePathColumn[0]);
            // Unlike the chat-photo branch, a missing row or column gives null instead of the
            // token, and null leaves the contact untouched.
            this.pickedImagePath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
            // The contact to update is the last entry of getContacts(), not of the chat-filtered
            // list.
            Contact contact = this.contactStore.getContacts().get(this.contactStore.getContacts().size() - 1);
            if (this.pickedImagePath != null) {
                contact.setPhoto(this.pickedImagePath);
                contactStore.updateContact(contact);
                refreshList();
            }
            cursor.close();
        } else if (requestCode == REQUEST_PICK_IMAGE_FOR_CONTACT && resultCode == RESULT_OK && returnedIntent != null) {
            Uri selectedMediaUri = returnedIntent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedMediaUri, filePathColumn, null, null, null);
            int column = cursor.getColumnIndex(filePathColumn[0]);
            this.pickedImagePath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
            // Both the path and the remembered contact are required. pendingContact is cleared
            // after the update, so a repeated result does nothing.
            if (!(this.pickedImagePath == null || this.pendingContact == null)) {
                this.pendingContact.setPhoto(this.pickedImagePath);
                contactStore.updateContact(this.pendingContact);
                this.pendingContact = null;
                refreshList();
            }
            cursor.close();
        }
    }

    /**
     * Requires SharedState.currentChat. Its type string is parsed as an int, so a non-numeric type
     * throws NumberFormatException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valfi_yeni_sohbet_duzenle_sandi);
        StatusBarUtil.applyStatusBar(getWindow(), getResources());
        this.toolbar = (Toolbar) findViewById(R.id.toolbar_yeni_sohbet_duzenle);
        setSupportActionBar(this.toolbar);
        bindViews();
        // The banner views returned by AdBanners are kept so the lifecycle methods below can
        // pause, resume and destroy them.
        this.topAdView = AdBanners.showBannerAd(getApplicationContext(), this.topAdView, this.adViewLayout);
        this.bottomAdView = AdBanners.showSecondBannerAd(getApplicationContext(), this.bottomAdView, this.adViewLayout2);
        // Example: a chat whose type code equals ChatType.SINGLE hides the member section and
        // never loads contacts, and any other code shows the section and fills the list.
        if (Integer.parseInt(SharedState.currentChat.getType()) == ChatType.SINGLE.getCode()) {
            hideGroupChat();
        } else {
            showGroupChat();
            refreshList();
        }
        // loadProfile and setupLinkButton rely on the views that bindViews found above.
        loadProfile();
        setupLinkButton();
        this.profileImage.setOnClickListener(new ProfileClickListener(this));
        this.backLayout.setOnClickListener(new BackClickListener(this));
        this.saveButton.setOnClickListener(new ChatDoneListener(this));
        this.deleteButton.setOnClickListener(new DeleteChatListener(this));
        this.backButton.setOnClickListener(new BackPressListener(this));
        this.addMemberLayout.setOnClickListener(new AddMemberListener(this));
    }

    /**
     * The banners are destroyed before the activity's own teardown runs.
     */
    @Override
    public void onDestroy() {
        if (this.topAdView != null) {
            this.topAdView.destroy();
        }
        if (this.bottomAdView != null) {
            this.bottomAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banners pause before super.onPause and resume after super.onResume, so they run only
     * while the activity is active.
     */
    @Override
    public void onPause() {
        if (this.topAdView != null) {
            this.topAdView.pause();
        }
        if (this.bottomAdView != null) {
            this.bottomAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.topAdView != null) {
            this.topAdView.resume();
        }
        if (this.bottomAdView != null) {
            this.bottomAdView.resume();
        }
    }
}
