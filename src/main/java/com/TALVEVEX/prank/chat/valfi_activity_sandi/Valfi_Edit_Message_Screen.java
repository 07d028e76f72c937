/*
 * Edits one chat message taken from SharedState.currentMessage and writes the edited copy back
 * through ChatDatabase.updateMessage. The constructor copies the sender, the delivery status and
 * SharedState.token into fields. onCreate binds the views, shows two banner ads, fills the form
 * through loadMessageContent and attaches the click listeners. The message kind is found by
 * comparing its text and heart with SharedState.token, text first and heart second, and
 * saveMessage uses the same order. The time-picker callback and onActivityResult change the shown
 * time and imagePath, which saveMessage reads later together with the static sendMode.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.remote.NetworkUtil;
import app.ads.remote.AdStore;
import app.ads.view.AdBanners;
import app.ads.view.StatusBarUtil;
import app.chat.model.ChatDatabase;
import app.chat.model.ChatMessage;
import app.chat.model.ChatType;
import app.chat.model.Contact;
import app.chat.model.FeatureGate;
import app.chat.model.SharedState;


import com.TALVEVEX.prank.chat.R;
import com.google.android.gms.ads.AdView;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

public class Valfi_Edit_Message_Screen extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener
{
    TextView sendTimeText, alternateTimeText, connectionWarningText;
    ImageButton backButton, unseenStatusButton, seenStatusButton;
    RadioGroup authorRadioGroup;
    LinearLayout messageContextLayout, voiceContextLayout, photoContextLayout;
    ImageView photoImage, heartImage, statusImage;
    RelativeLayout editBackLayout;
    Button saveButton, deleteButton, fakeDownloadButton;
    EmojiconEditText messageEditText;
    LinearLayout adContainer;
    LinearLayout adContainerSecond;
    String senderSide, messageStatus, imagePath;
    Contact selectedContact;
    ChatDatabase chatDatabase;
    /**
     * Static, so every instance shares it. In onTimeSet, 0 writes the picked time to sendTimeText
     * and any other value writes it to alternateTimeText.
     */
    static int timePickerTarget;
    /**
     * Static mode flag read by onActivityResult and saveMessage: with 0 a picked image goes to the
     * photo field, with 1 it goes to the heart field.
     */
    public static int sendMode;
    private AdView bannerAd;
    private AdView bannerAdSecond;
    /**
     * Request code that onActivityResult checks before it reads a picked image.
     */
    public static int pickImageRequestCode = 1;

    /**
     * Runs before onCreate and reads SharedState.currentMessage directly, so that field must be
     * set before this activity is started. imagePath starts as SharedState.token, which later code
     * treats as "nothing picked".
     */
    public Valfi_Edit_Message_Screen()
    {
        senderSide = SharedState.currentMessage.getSender();
        messageStatus = SharedState.currentMessage.getDeliveryStatus();
        imagePath = SharedState.token;
        selectedContact = null;
    }

    /**
     * Must run after setContentView in onCreate, because findViewById only finds views in the
     * inflated layout.
     */
    private void bindViews()
    {
        messageEditText = findViewById(R.id.valfi_ed_mesaj_sandi);
        sendTimeText = (TextView) findViewById(R.id.valfi_txt_gonderilme_zamani_sandi);
        backButton = (ImageButton) findViewById(R.id.valfi_mesaj_duzenle_geri_sandi);
        authorRadioGroup = (RadioGroup) findViewById(R.id.valfi_author_radio_group_sandi);
        unseenStatusButton = (ImageButton) findViewById(R.id.valfi_img_iletilme_durumu_yaz_gorulmedi_sandi);
        seenStatusButton = (ImageButton) findViewById(R.id.valfi_img_iletilme_durumu_yaz_goruldu_Sandi);
        photoImage = (ImageView) findViewById(R.id.valfi_img_mesaj_yaz_fotograf_sandi);
        editBackLayout = (RelativeLayout) findViewById(R.id.valfi_rl_mesaj_duzenle_geri_sandi);
        saveButton = (Button) findViewById(R.id.valfi_btn_Kaydet_sandi);
        deleteButton = (Button) findViewById(R.id.valfi_btn_Sil_sandi);
        heartImage = (ImageView) findViewById(R.id.valfi_img_kalp_Sandi);
        statusImage = (ImageView) findViewById(R.id.valfi_img_durum_sandi);
        connectionWarningText = (TextView) findViewById(R.id.valfi_txt_uyari_sandi);
        fakeDownloadButton = (Button) findViewById(R.id.valfi_btn_Whats_FakeDownload_sandi);
        photoContextLayout = findViewById(R.id.valfi_llfotograf_context_sandi);
        messageContextLayout = findViewById(R.id.valfi_llmesaj_context_Sandi);
        voiceContextLayout = findViewById(R.id.valfi_llseskayit_context_sandi);
        adContainer = findViewById(R.id.valfi_adView_mesaj_duzenle_sandi);
        adContainerSecond = findViewById(R.id.valfi_adView_mesaj_duzenle_sandi2);
        chatDatabase = ChatDatabase.getInstance(this.getApplicationContext());
    }

    /**
     * Builds a new ChatMessage that carries the current message's id and the form state, passes it
     * to updateMessage and then opens the write-message screen.
     */
    final void saveMessage()
    {
        ChatMessage chatMessageNew = new ChatMessage();
        chatMessageNew.setMessageId(SharedState.currentMessage.getMessageId());
        chatMessageNew.setSender(senderSide);
        // The time view holds hours and minutes only, so seconds are added back: "09:05" is stored
        // as "09:05:00". loadMessageContent later keeps only the first two parts.
        chatMessageNew.setSentAt(( sendTimeText.getText().toString() + ":" + "00"));
        chatMessageNew.setDeliveryStatus(messageStatus);

        // populateAuthorOptions sets this to a new Contact during onCreate, so the user fields are
        // always filled from whatever contact it holds at save time.
        if (selectedContact != null)
        {
            chatMessageNew.setUserId(String.valueOf(selectedContact.getContactId()));
            chatMessageNew.setUserPhoto(selectedContact.getPhoto());
            chatMessageNew.setUserName(selectedContact.getName());

        }

        // Only one content field keeps a value and the other two are set to SharedState.token. The
        // field is chosen as in loadMessageContent: text if the text differs from the token, else
        // heart if the heart differs from it, else photo.
        if(!(SharedState.currentMessage.getText().toString().trim().equals(SharedState.token)))
        {
            chatMessageNew.setText((messageEditText.getText() + ""));
            chatMessageNew.setPhoto(SharedState.token);
            chatMessageNew.setHeart(SharedState.token);
        }
        else if(!(SharedState.currentMessage.getHeart().toString().trim().equals(SharedState.token)))
        {
            chatMessageNew.setPhoto(SharedState.token);
            chatMessageNew.setText(SharedState.token);
            // A newly picked path replaces the heart only when something was picked and sendMode
            // is 1. If sendMode is 0 or nothing was picked, the existing heart value is kept.
            chatMessageNew.setHeart((!(imagePath.toString().trim().equals(SharedState.token)) && sendMode == 1
                       ? imagePath : SharedState.currentMessage.getHeart()));
        }
        else
        {
            // Same choice for the photo: the picked path is used only when sendMode is 0,
            // otherwise the stored photo is kept.
            chatMessageNew.setPhoto((!(imagePath.toString().trim().equals(SharedState.token)) && sendMode == 0
                    ? imagePath : SharedState.currentMessage.getPhoto()));
            chatMessageNew.setText(SharedState.token);
            chatMessageNew.setHeart(SharedState.token);
        }

        ChatDatabase.getInstance(getApplicationContext()).updateMessage(chatMessageNew);
        startActivity(new Intent(this, Valfi_Write_Message_Screen_Sandi.class));
    }

    /**
     * Fills the radio group with the possible authors and checks the one whose contact id equals
     * the message's userId. Integer.parseInt throws if that userId is not numeric.
     */
    void populateAuthorOptions()
    {
        selectedContact = new Contact();

        if (SharedState.currentMessage != null)
        {
            // The chat type is stored as text, so it is compared with the GROUP code turned into a
            // string.
            if (SharedState.currentChat.getType().equals(String.
                    valueOf(ChatType.GROUP.getCode())))

            {
                List<Contact> chatContacts = chatDatabase.getContactsByChat(SharedState.currentChat.getChatId());
                // "Me" is added with id -1 at the end of the list, so the reverse loop below
                // places it first in the group.
                chatContacts.add(new Contact(-1,
                                     getResources().getString
                                     (R.string.valfi_me_sandi), "000000"));

                int limit = chatContacts.size() - 1;

                // Walks from the last index down to 0. With two members plus "me" (size 3) the
                // order is me, then member 2, then member 1.
                for(int i= limit; i >= 0; i--)
                {
                    String name = chatContacts.get(i).getName();
                    RadioButton radioButton = (RadioButton)this.getLayoutInflater().
                            inflate(R.layout.valfi_custom_radiobutton_sandi, null);

                    radioButton.setText(name);
                    radioButton.setTextColor(getResources().getColor(R.color.siyah));
                    radioButton.setTextSize(16f);
                    // The Contact is stored as the tag so the listener can get it back from the
                    // button.
                    radioButton.setTag(chatContacts.get(i));
                    radioButton.setGravity(Gravity.LEFT);
                    radioButton.setOnCheckedChangeListener(new SideSelectListener(this, radioButton));

                    authorRadioGroup.addView(radioButton);
                    if (chatContacts.get(i).getContactId() == Integer.parseInt(SharedState.currentMessage.getUserId())) {
                        authorRadioGroup.check(radioButton.getId());
                    }
                }
            }

            else // Single chat...
            {
                // A single chat has no stored members, so two fixed authors are used: "me" with id
                // -1 and the friend with id -2.
                List<Contact> authors = new ArrayList<>();
                Contact me = new Contact(-1,
                        getResources().getString(R.string.valfi_me_sandi), "000000");

                Contact friend = new Contact(-2,
                        getResources().getString(R.string.valfi_my_friend_sandi), "006257");

                authors.add(me);
                authors.add(friend);

                for(int i= 0; i < authors.size(); i++)
                {
                    String name = authors.get(i).getName();
                    RadioButton radioButton = (RadioButton)this.getLayoutInflater().
                            inflate(R.layout.valfi_custom_radiobutton_sandi, null);

                    radioButton.setText(name);
                    radioButton.setTextColor(getResources().getColor(R.color.siyah));
                    radioButton.setTextSize(16f);
                    radioButton.setTag(authors.get(i));
                    radioButton.setGravity(Gravity.LEFT);
                    // Single chats use RadioCheckListener, while groups use SideSelectListener.
                    radioButton.setOnCheckedChangeListener(new RadioCheckListener(this, radioButton));

                    authorRadioGroup.addView(radioButton);
                    if (authors.get(i).getContactId() == Integer.parseInt(SharedState.currentMessage.getUserId())) {
                        authorRadioGroup.check(radioButton.getId());
                    }
                }
            }
        }

        return;
    }

    /**
     * Builds the author choices first, then shows one of the three content layouts and fills in
     * the text, time, status and network indicators.
     */
    void loadMessageContent()
    {
        populateAuthorOptions();
        if(SharedState.currentMessage != null)
        {
            if(!(SharedState.currentMessage.getText().toString().trim().equals(SharedState.token)))
                messageContextLayout.setVisibility(View.VISIBLE);
            else {
                // The text equals the token here, so a heart equal to the token means a photo
                // message and a non-empty heart means a voice message.
                if (SharedState.currentMessage.getHeart().toString().trim().equals(SharedState.token)) {

                    photoContextLayout.setVisibility(View.VISIBLE);
                    // Tapping the photo starts image picking, and the result comes back in
                    // onActivityResult.
                    photoImage.setOnClickListener(new PickImageListener(this));
                    // The placeholder appears while loading and on failure. The image is scaled to
                    // fit inside 100x100.
                    RequestBuilder<Drawable> request = Glide.with(getApplicationContext())
                            .load(SharedState.currentMessage.getPhoto());
                    request.placeholder(R.drawable.valfi_error_image_sandi);
                    request.override(100, 100);
                    request.centerInside();
                    request.into(photoImage);
                }else {
                    voiceContextLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // When the feature gate is off, the warning text is replaced by SharedState.token.
        if (!new FeatureGate().isEnabled(getApplicationContext()))

        {
            connectionWarningText.setText(SharedState.token);
        }

        messageEditText.setText(SharedState.currentMessage.getText() + "");
        // sentAt must contain at least one ':' or composite[1] throws
        // ArrayIndexOutOfBoundsException. For example, "14:30:00" is shown as "14:30".
        String[] composite = SharedState.currentMessage.getSentAt().split(":");
        sendTimeText.setText((composite[0] + ":" + composite[1]));

        // Only the exact status "valfi_goruldu_sandi" shows the seen button. Any other value shows
        // the unseen one.
        if (messageStatus.toString().trim().equals("valfi_goruldu_sandi"))
        {
            seenStatusButton.setVisibility(View.VISIBLE);
            unseenStatusButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            unseenStatusButton.setVisibility(View.VISIBLE);
            seenStatusButton.setVisibility(View.INVISIBLE);
        }

        // Offline devices get a blue background on the status image. Online devices keep the
        // layout's default.
        if(!(NetworkUtil.isOnline(this.getApplicationContext())))
        {
            statusImage.setBackgroundColor(Color.BLUE);
        }

        return;
    }

    /**
     * Shows the extra button only when remote ad config exists, names ads3, and has an
     * adsAvailable value other than "false". The label comes from ads1 when it is set.
     */
    private void setupFakeDownloadButton()
    {
        if(AdStore.current != null && AdStore.current.getAds3Name() != null)
        {
           // Any value except exactly "false" after trimming counts as available.
           if(!(AdStore.current.getAdsAvailable().toString().trim().equals("false")))
           {
               fakeDownloadButton.setVisibility(View.VISIBLE);
               if(AdStore.current.getAds1Name() != null)
                   fakeDownloadButton.setText
                                 (AdStore.current.getAds1Name());

               fakeDownloadButton.setOnClickListener(new OpenLinkEditListener(this));
           }
        }

        return;
    }

    /**
     * Pads hour and minute to two digits and ignores the seconds. For example, 9 and 5 become
     * "09:05" and 14 and 30 become "14:30".
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String hourText = (hourOfDay + "");
        String minuteText = (minute + "");

        if (hourOfDay < 10) {
            hourText = "0" + hourOfDay;
        }

        if (minute < 10) {
            minuteText = "0" + minute;
        }
        String time = hourText + ":" + minuteText;

        if (timePickerTarget == 0) {
            sendTimeText.setText(time);
        } else {
            alternateTimeText.setText(time);
        }
    }

    /**
     * Turns the picked image's content URI into a file path through the MediaStore DATA column and
     * stores it in imagePath for saveMessage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == pickImageRequestCode) && (resultCode == Activity.RESULT_OK) && (data != null))
        {
            Uri imageSelected = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(
                    imageSelected , filePathColumn, null, null, null);

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // A provider may give no row, no such column or no path: then no photo was picked.
            imagePath = cursor.moveToFirst() && columnIndex >= 0 && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : SharedState.token;
            cursor.close();

            // The preview appears only in photo mode (sendMode 0), and Glide loads the URI, not
            // the path. In mode 1 the path is kept without a preview.
            if(!(imagePath.toString().trim().equals(SharedState.token)) && sendMode == 0)
            {
                RequestBuilder<Drawable> request = Glide.with(getApplicationContext())
                        .load(imageSelected);
                request.placeholder(R.drawable.valfi_error_image_sandi);
                request.override(100, 100);
                request.centerInside();
                request.into(photoImage);
            }
        }

        return;
    }

    /**
     * The order matters: the layout must exist before bindViews, and bindViews must fill the
     * fields before the ads, loadMessageContent and the listener setup use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valfi_mesaj_duzenle_sandi);
        StatusBarUtil.applyStatusBar(getWindow(), getResources());
        bindViews();
        bannerAd = AdBanners.showBannerAd(getApplicationContext(), bannerAd, adContainer);
        bannerAdSecond = AdBanners.showSecondBannerAd(getApplicationContext(), bannerAdSecond, adContainerSecond);
        loadMessageContent();
        setupFakeDownloadButton();

        saveButton.setOnClickListener(new SaveMessageListener(this));
        backButton.setOnClickListener(new BackAndRefreshListener(this));
        editBackLayout.setOnClickListener(new BackAndRefreshTwoListener(this));
        deleteButton.setOnClickListener(new DeleteMessageListener(this));
        // Each status button gets the listener named for the other state.
        seenStatusButton.setOnClickListener(new StatusUnseenListener(this));
        unseenStatusButton.setOnClickListener(new StatusSeenListener(this));
        sendTimeText.setOnClickListener(new TimePickerListener(this));
    }

    /**
     * Both banners are destroyed before the activity itself; either may be null if showing it
     * returned null.
     */
    @Override
    public void onDestroy()
    {
        if (bannerAd != null)
        {
            bannerAd.destroy();
        }

        if (bannerAdSecond != null)
        {
            bannerAdSecond.destroy();
        }

        super.onDestroy();
    }

    /**
     * Banners are paused before super.onPause, and in onResume they are resumed after
     * super.onResume.
     */
    @Override
    public void onPause()
    {
        if (bannerAd != null)
        {
            bannerAd.pause();
        }

        if (bannerAdSecond != null)
        {
            bannerAdSecond.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (bannerAd != null)
        {
            bannerAd.resume();
        }

        if (bannerAdSecond != null)
        {
            bannerAdSecond.resume();
        }
    }
}
