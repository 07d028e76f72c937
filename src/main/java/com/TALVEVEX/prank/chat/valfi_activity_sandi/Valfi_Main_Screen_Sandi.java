/*
 * Home screen that lists the stored chats from ChatDatabase and starts new ones. onCreate binds
 * the toolbar views, may show a rate prompt and a forced-update dialog, resets
 * SharedState.sendAttempts and attaches the click listeners. onResume rebuilds the chat list,
 * loads the ad config and prepares an interstitial each time the screen comes back to the front.
 * Choosing a chat stores it in SharedState.currentChat, then shows the loaded interstitial or
 * opens the write-message screen directly. Creating a chat needs the storage read permission, and
 * the permission callback opens the chat-type dialog again once it is granted.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.remote.AdLoader;
import app.ads.remote.AdStore;
import app.ads.view.FontLoader;
import app.ads.view.RateDialog;
import app.ads.view.StatusBarUtil;
import app.chat.model.Chat;
import app.chat.model.ChatDatabase;
import app.chat.model.FeatureGate;
import app.chat.model.SharedState;

import com.TALVEVEX.prank.chat.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import androidx.core.content.ContextCompat;

public class Valfi_Main_Screen_Sandi extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, ChatListAdapter.OnChatSelectedListener
{
    private RelativeLayout toolbarLayout;
    private RelativeLayout toolbarLayoutLollipop;
    ImageView newChatImage, newChatAltImage;
    ImageButton backButton, cameraButton;
    private TextView emptyChatText;
    TextView titleText, statusText;
    Toolbar toolbar;
    TextView emptyStateText;
    List<Chat> chats = null;
    private RecyclerView.LayoutManager layoutManager = null;
    RecyclerView recyclerView = null;
    ChatListAdapter chatAdapter = null;
    private RelativeLayout newChatLayout;
    ChatDatabase chatDatabase;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;

    /**
     * Called from onResume, so a new adapter is built every time the screen returns, and chats
     * changed on other screens appear here.
     */
    private void loadChats()
    {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_sohbetler);
        chats = new ArrayList<>();

        // With no chats the list stays the empty ArrayList made above, the recycler is hidden, and
        // the empty-state text becomes clickable.
        if(chatDatabase.getChats().size() > 0) // Are there chats?...
        {
            chats = chatDatabase.getChats();
            emptyChatText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
            emptyChatText.setVisibility(View.VISIBLE);
            emptyChatText.setOnClickListener(new EmptyChatsClickListener(this));
        }

        // The adapter is created and attached even for an empty list. The activity registers
        // itself so onChatSelected gets the taps.
        chatAdapter  = new ChatListAdapter(this, chats);
        chatAdapter.setOnChatSelectedListener(this);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatAdapter);
    }

    /**
     * An interstitial is set up only when ad config exists, adsAvailable is not exactly "false"
     * and an interstitial unit id is given. Otherwise mInterstitialAd keeps its earlier value,
     * which is null on first run.
     */
    private void setupInterstitialAd()
    {
        if(AdStore.current != null && (!(AdStore.current.getAdsAvailable().trim().equals("false")))
                && AdStore.current.getAdsInterstitial() != null)
        {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(AdStore.current.getAdsInterstitial());
            adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new MainScreenAdListener(this));
        }

        return;
    }

    /**
     * The chosen chat is stored in shared state before any navigation.
     */
    @Override
    public void onChatSelected(Chat chat)
    {
        SharedState.currentChat = chat;

        // If no ad is ready, the chat opens at once, so a missing or failed ad never blocks
        // navigation.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
        else
        {
            openWriteMessage();
        }
    }

    public void openWriteMessage()
    {
        startActivity(new Intent(this, Valfi_Write_Message_Screen_Sandi.class));
    }

    /**
     * Shows a dialog that cannot be dismissed when forceUpdate is not "false" and an update bundle
     * id exists. Otherwise nothing happens.
     */
    public void showUpdateDialog()
    {
        if(AdStore.current != null && (!(AdStore.current.getForceUpdate().trim().equals("false")))
                && AdStore.current.getUpdateBundleId() != null)
        {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(this.getResources().
                    getString(R.string.valfi_update_title_sandi) + "");
            builder.customView(R.layout.valfi_custom_update_dialog_view_sandi, true);
            builder.positiveText(this.getResources().getString(R.string.valfi_update_button_sandi) + "");
            builder.positiveColor(Color.parseColor("#005048"));
            builder.titleColor(Color.BLACK);
            builder.cancelable(false);

            final MaterialDialog dialog = builder.show();

            // The positive button's click is set on the button view itself, so a press goes to
            // UpdateClickListener, which is given the dialog.
            View actionButton = dialog.getActionButton(DialogAction.POSITIVE);
            actionButton.setOnClickListener(new UpdateClickListener(this, dialog));
        }

        return;
    }

    /**
     * Opens the single-or-group chooser only if storage read access is already granted. Otherwise
     * it asks with request code 1 on API 23 and above; below API 23 it does nothing.
     */
    public void showChatTypeDialog()
    {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                this.requestPermissions
                        (new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 1);
            }
        } else {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.valfi_custom_dialog_sohbet_type_selections_sandi, true);
            builder.widgetColor(getResources().getColor(R.color.colorAccent_pink));
            final MaterialDialog dialog = builder.show();
            // Both choices are passed the dialog together with the activity.
            LinearLayout singleChatButton  = ((LinearLayout)dialog.getCustomView().findViewById(R.id.ll_single_chat));
            LinearLayout groupChatButton = ((LinearLayout)dialog.getCustomView().findViewById(R.id.valfi_ll_group_chat_sandi));
            singleChatButton.setOnClickListener(new SingleChatClickListener(this, dialog));
            groupChatButton.setOnClickListener(new GroupChatClickListener(this, dialog));
        }

        return;
    }

    /**
     * Back sends the task to the background and finishes every activity in this affinity, so it
     * leaves the app instead of going to an earlier screen.
     */
    @Override
    public void onBackPressed()
    {
        moveTaskToBack(true);
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valfi_activity_main_sandi);

        if(AdStore.current != null && AdStore.current.getStartAppId() != null && (!(AdStore.current.
                getAdsAvailable().toString().trim().equals("false"))))
        {
        }

        StatusBarUtil.applyStatusBar(getWindow(), getResources());
        RateDialog.showRatePromptIfDue(this);
        // The shared send counter is reset to 0 each time this screen is created.
        SharedState.sendAttempts = 0;
        toolbarLayout = (RelativeLayout) findViewById(R.id.rl_toolbar_main);
        toolbarLayoutLollipop = (RelativeLayout) findViewById(R.id.rl_toolbar_main_lolipop);
        toolbar = (Toolbar) findViewById(R.id.toolbarmain);
        setSupportActionBar(toolbar);
        showUpdateDialog();
        newChatAltImage = (ImageView) findViewById(R.id.img_yenisohbet_toolbar_atti);
        cameraButton = (ImageButton) findViewById(R.id.camera_toolbar);
        newChatLayout = (RelativeLayout) findViewById(R.id.rlYeniSohbet);
        newChatImage = (ImageView) findViewById(R.id.img_yenisohbet_toolbar);
        backButton = (ImageButton) findViewById(R.id.back_toolbar);
        emptyChatText = (TextView) findViewById(R.id.txt_sohbet_bos);
        titleText = (TextView) findViewById(R.id.txtInstagram);
        statusText = (TextView) findViewById(R.id.valfi_txt_durum_sandi);
        emptyStateText = (TextView) findViewById(R.id.valfi_txt_bos_durum_sandi);
        chatDatabase = ChatDatabase.getInstance(this);
        FeatureGate featureGate = new FeatureGate();
        titleText.setText(chatDatabase.getAppName().getName() + "");
        titleText.setTypeface(FontLoader.loadFont(getApplicationContext()));

        // With the feature gate off, both the empty-state text and the status text are replaced by
        // SharedState.token.
        if(!featureGate.isEnabled(getApplicationContext()))
            emptyStateText.setText(SharedState.token);

        titleText.setOnClickListener(new EditDialogClickListener(this));

        if(!featureGate.isEnabled(getApplicationContext()))
            statusText.setText(SharedState.token);

        backButton.setOnClickListener(new ExitClickListener(this));
        newChatImage.setOnClickListener(new NewChatClickListener(this));
        newChatLayout.setOnClickListener(new ChatStartClickListener(this,featureGate));
        newChatAltImage.setOnClickListener(new NewChatAltClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int permissionRequestCode, String[] permission, int[] grantResult)
    {
        switch (permissionRequestCode) {
            // Code 1 matches the request made in showChatTypeDialog.
            case 1:
                // An interrupted request delivers empty results
                if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED)
                    this.showChatTypeDialog();
                else
                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                break;
            default:
                super.onRequestPermissionsResult(permissionRequestCode, permission, grantResult);
        }
    }

    /**
     * The list is rebuilt first. AdLoader then runs before setupInterstitialAd, which reads
     * AdStore.current.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        loadChats();
        AdLoader.loadAds(getApplicationContext());
        setupInterstitialAd();
    }
}
