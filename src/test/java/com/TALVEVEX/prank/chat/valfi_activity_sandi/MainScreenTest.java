/*
 * Exercises the main chat list under Robolectric with native graphics, so real bitmaps are drawn
 * and can be read back. Every test enters through launchMain, which marks the first launch as
 * done, starts the welcome screen from the launcher intent and follows it to the main screen.
 * storeChat writes chats straight into the database with a chosen created_at, which fixes the list
 * order. Rows, dialogs, toasts and started screens are read from Robolectric shadows. The rate
 * prompt is driven by launching repeatedly within one test, and the forced-update prompt by
 * setting AdStore.current before a launch.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.remote.AdData;
import app.ads.remote.AdStore;
import app.ads.view.FirstLaunchPrefs;
import app.chat.model.AppName;
import app.chat.model.Chat;
import app.chat.model.ChatDatabase;
import app.chat.model.ChatMessage;
import app.chat.model.Contact;
import app.chat.model.SharedState;

import com.TALVEVEX.prank.chat.R;

/** The main screen with its rate and forced-update prompts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * READ and UNREAD are the two values the read column takes; any other value is treated by the
     * read toggle as not read.
     */
    private static final String READ = "OKUNDU";
    private static final String UNREAD = "OKUNMADI";
    /**
     * The permission that the new-chat controls ask for before the chat type dialog can open.
     */
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    private Context context;
    private ChatDatabase db;
    /** The main screen that launchMain opened last. */
    private Valfi_Main_Screen_Sandi lastMain;

    @Before
    public void setUp() throws Exception {
        // Tests that expect an empty list or a fixed row count rely on no chat being left over
        // from an earlier test.
        TestSupport.freshProcess();
        context = RuntimeEnvironment.getApplication();
        db = ChatDatabase.getInstance(context);
    }

    // ---- launching, as a user does after the first launch ----

    /** Taps the launcher icon once the first launch is over: the welcome screen hands over to the main screen. */
    private Valfi_Main_Screen_Sandi launchMain() {
        // Set before the welcome screen is built, because the assertion below requires its next
        // start to be the main screen.
        new FirstLaunchPrefs(context).setFirstTimeLaunch(false);
        // The intent a launcher would send, so the welcome screen starts as it does on a real
        // launch.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Valfi_Welcome_Sandi welcome = Robolectric.buildActivity(Valfi_Welcome_Sandi.class, launch).setup().get();
        // getNextStartedActivity removes the intent it returns, so a later launch sees only its
        // own start.
        Intent toMain = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Valfi_Main_Screen_Sandi.class.getName(), toMain.getComponent().getClassName());
        // Built from the very intent the welcome screen sent, so any extras it added reach the
        // main screen.
        Valfi_Main_Screen_Sandi main = Robolectric.buildActivity(Valfi_Main_Screen_Sandi.class, toMain).setup().get();
        // Runs the posted work that loads the list and shows prompts before the test looks at
        // them.
        TestSupport.idle();
        // Kept so the rate test can read what the prompted screen started after later launches
        // have replaced main.
        lastMain = main;
        return main;
    }

    private static void assertStarted(Class<?> screen, Intent started) {
        assertNotNull("no screen was started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private static MaterialDialog latestDialog() {
        // Null when no dialog has been shown in this test; the cast fails if the last dialog is
        // not a MaterialDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog was shown", dialog);
        return (MaterialDialog) dialog;
    }

    // ---- stored chats ----

    private static ChatMessage message(String userId, String userName, String text, String photo, String heart) {
        ChatMessage message = new ChatMessage();
        message.setUserId(userId);
        message.setUserName(userName);
        // A null text, photo or heart becomes the marker, which stands for an absent field; the
        // list preview picks the message kind by which field is not the marker.
        message.setText(text == null ? SharedState.token : text);
        message.setPhoto(photo == null ? SharedState.token : photo);
        message.setHeart(heart == null ? SharedState.token : heart);
        message.setSentAt("10:00:00");
        // Sender equals the user id here, so "-1" marks the user's own message and "-2" the
        // friend's.
        message.setSender(userId);
        message.setDeliveryStatus("valfi_goruldu_sandi");
        message.setUserPhoto(SharedState.token);
        return message;
    }

    /** Stores a chat created at the given time (created_at is the column the list is sorted by). */
    private Chat storeChat(String name, String type, String read, String photo, String createdAt, ChatMessage... messages) {
        Chat chat = new Chat();
        chat.setName(name);
        chat.setType(type);
        chat.setRead(read);
        chat.setPhoto(photo);
        long id = db.insertChat(chat);
        chat.setChatId((int) id);
        // created_at is rewritten after the insert so the list order does not depend on when rows
        // were inserted; the strings are in a form that sorts in time order.
        db.getWritableDatabase().execSQL("UPDATE sohbetler SET created_at = ? WHERE id = ?",
                new Object[] {createdAt, id});
        for (ChatMessage m : messages) {
            // Each message is linked to this chat only.
            db.insertMessage(m, new long[] {id});
        }
        return chat;
    }

    private static Chat byName(List<Chat> chats, String name) {
        // Returns the first chat with that name, or null, which the deletion test checks for.
        for (Chat chat : chats) {
            if (name.equals(chat.getName())) return chat;
        }
        return null;
    }

    private static RecyclerView list(Valfi_Main_Screen_Sandi main) {
        // Idles first so pending adapter updates are applied before the list is read.
        TestSupport.idle();
        return main.findViewById(R.id.recycler_view_sohbetler);
    }

    private static View row(Valfi_Main_Screen_Sandi main, int position) {
        RecyclerView.ViewHolder holder = list(main).findViewHolderForAdapterPosition(position);
        // The holder is null when that position is not bound, and the message names the position.
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.valfi_txt_isim_sandi)).getText().toString();
    }

    private static String preview(View row) {
        return ((TextView) row.findViewById(R.id.valfi_txt_mesaj_sandi)).getText().toString();
    }

    private static boolean bold(View row) {
        Typeface face = ((TextView) row.findViewById(R.id.valfi_txt_isim_sandi)).getTypeface();
        // A null typeface counts as not bold.
        return face != null && face.isBold();
    }

    private static File redImage(Context context) throws Exception {
        File file = new File(context.getFilesDir(), "red.png");
        // A 16 by 16 all-red PNG in the app's files directory; its path serves as a chat photo.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static boolean showsRed(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Only the centre pixel is checked, so scaling the image does not change the outcome.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.RED;
    }

    // The chat list

    @Test
    public void storedChatsAreListedNewestFirstWithNamePhotoAndCaptionedPreview() throws Exception {
        File photo = redImage(context);
        // The created_at values rise from Alice to Dan, so newest first the list reads Dan, Carol,
        // Crew, Team, Bob, Alice.
        storeChat("Alice", "1", READ, null, "2024-01-01 10:00:00",
                message("-1", null, "first", null, null),
                message("-2", null, "see you", null, null));
        storeChat("Bob", "1", UNREAD, null, "2024-01-02 10:00:00",
                message("-1", null, null, "/photos/a.png", null));
        storeChat("Team", "2", READ, photo.getAbsolutePath(), "2024-01-03 10:00:00",
                message("7", "Ann", "hello all", null, null));
        storeChat("Crew", "2", READ, null, "2024-01-04 10:00:00",
                message("8", "Ben", null, "/photos/b.png", null));
        storeChat("Carol", "1", READ, null, "2024-01-05 10:00:00",
                message("-2", null, null, null, "1"));
        storeChat("Dan", "1", READ, null, "2024-01-06 10:00:00",
                message("-2", null, null, "/photos/c.png", null));

        Valfi_Main_Screen_Sandi main = launchMain();
        RecyclerView list = list(main);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.txt_sohbet_bos).getVisibility());
        assertEquals(6, list.getAdapter().getItemCount());
        String[] order = {"Dan", "Carol", "Crew", "Team", "Bob", "Alice"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], name(row(main, i)));
        }

        // Dan's last message is a photo from "-2", captioned as the friend's shared photo.
        assertEquals(main.getString(R.string.valfi_f_shared_photo_sandi), preview(row(main, 0)));
        View carol = row(main, 1);
        // Carol's heart shows the heart view and hides the text preview, which stays INVISIBLE
        // rather than GONE.
        assertEquals(View.VISIBLE, carol.findViewById(R.id.valfi_rl_txt_sohbet_kalp_sandi).getVisibility());
        assertEquals(View.INVISIBLE, carol.findViewById(R.id.valfi_rl_txt_sohbet_mesaj_sandi).getVisibility());
        // Group previews are prefixed with the sender's name: Crew's photo from Ben reads "Ben: "
        // plus the caption.
        assertEquals("Ben: " + main.getString(R.string.valfi_f_shared_photo_sandi), preview(row(main, 2)));
        assertEquals("Ann: hello all", preview(row(main, 3)));
        // Bob's photo from "-1" gets the caption for the user's own shared photo.
        assertEquals(main.getString(R.string.valfi_you_shared_photo_sandi), preview(row(main, 4)));
        // Alice has two messages and the preview shows the later one, "see you".
        assertEquals("see you", preview(row(main, 5)));
        assertEquals(View.VISIBLE, row(main, 5).findViewById(R.id.valfi_rl_txt_sohbet_mesaj_sandi).getVisibility());

        // Unread chats show their name in bold.
        assertTrue("unread Bob is bold", bold(row(main, 4)));
        assertFalse("read Alice is not bold", bold(row(main, 5)));

        ImageView teamPhoto = row(main, 3).findViewById(R.id.valfi_img_fotograf);
        // The photo loads asynchronously, so the test idles until the red pixel appears.
        TestSupport.idleUntil(() -> showsRed(teamPhoto));
        assertTrue("Team's photo is shown", showsRed(teamPhoto));
    }

    @Test
    public void withNoChatsTheListIsHiddenAndTheEmptyTextOpensTheChatTypeDialog() {
        // Granted beforehand, so tapping the empty text opens the dialog without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Valfi_Main_Screen_Sandi main = launchMain();

        assertEquals(View.GONE, list(main).getVisibility());
        TextView empty = main.findViewById(R.id.txt_sohbet_bos);
        assertEquals(View.VISIBLE, empty.getVisibility());

        empty.performClick();
        MaterialDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The dialog offers the single-chat and group-chat entries.
        assertNotNull(dialog.getCustomView().findViewById(R.id.ll_single_chat));
        assertNotNull(dialog.getCustomView().findViewById(R.id.valfi_ll_group_chat_sandi));
    }

    // The app name in the title

    private static int appNameRows(ChatDatabase db) {
        // Counts rows in the app name table, to show whether a save added one.
        return (int) DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "application_name");
    }

    @Test
    public void titleShowsTheDefaultNameUntilOneIsStored() {
        Valfi_Main_Screen_Sandi main = launchMain();
        // With nothing stored, the title shows the name that a new AppName carries.
        assertEquals(new AppName().getName(), ((TextView) main.findViewById(R.id.txtInstagram)).getText().toString());

        db.insertAppName(new AppName("Stored Gram"));
        // A second launch builds a new main screen, which reads the stored name.
        Valfi_Main_Screen_Sandi again = launchMain();
        assertEquals("Stored Gram", ((TextView) again.findViewById(R.id.txtInstagram)).getText().toString());
    }

    @Test
    public void tappingTheTitleEditsTheAppNameAndABlankNameStoresNothing() {
        db.insertAppName(new AppName("Old Gram"));
        Valfi_Main_Screen_Sandi main = launchMain();
        TextView title = main.findViewById(R.id.txtInstagram);
        assertEquals("Old Gram", title.getText().toString());

        title.performClick();
        MaterialDialog dialog = latestDialog();
        EditText field = dialog.getCustomView().findViewById(R.id.ed_instagram);
        // The field opens prefilled with the current name.
        assertEquals("Old Gram", field.getText().toString());
        field.setText("New Gram");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("New Gram", title.getText().toString());
        assertEquals("New Gram", db.getAppName().getName());
        // Remembered so the blank save below can be shown to add no row.
        int rows = appNameRows(db);

        title.performClick();
        MaterialDialog blank = latestDialog();
        // Each tap on the title builds a new dialog.
        assertNotSame(dialog, blank);
        EditText blankField = blank.getCustomView().findViewById(R.id.ed_instagram);
        assertEquals("New Gram", blankField.getText().toString());
        blankField.setText("   ");
        blank.getActionButton(DialogAction.POSITIVE).performClick();

        assertFalse("a blank name still closes the dialog", blank.isShowing());
        // A blank name (spaces only) stores nothing, and the database and the title keep the
        // earlier name.
        assertEquals(rows, appNameRows(db));
        assertEquals("New Gram", db.getAppName().getName());
        assertEquals("New Gram", title.getText().toString());
    }

    // Starting a new chat: storage permission and chat type

    /**
     * Answers the permission request the screen made, as the system's permission dialog does: the
     * request went out as an activity started for a result, and its answer comes back the same way.
     */
    private void answerPermission(Valfi_Main_Screen_Sandi main, boolean grant) {
        // The request went out as an activity started for a result, and this takes it from the
        // shadow.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("no permission was asked for", request);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(1, names.length);
        assertEquals(STORAGE, names[0]);
        // The screen used request code 1.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        if (grant) {
            // Granted before the answer is delivered, so a permission check made while handling it
            // sees the grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Delivering the result back through the shadow lets the screen handle it as a real
        // permission answer.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, answer);
        TestSupport.idle();
    }

    @Test
    public void newChatControlsAskForStoragePermissionAndADenialToasts() {
        Valfi_Main_Screen_Sandi main = launchMain();
        // All four new-chat controls go through the same permission check.
        int[] controls = {R.id.rlYeniSohbet, R.id.img_yenisohbet_toolbar, R.id.img_yenisohbet_toolbar_atti, R.id.txt_sohbet_bos};

        for (int i = 0; i < controls.length; i++) {
            main.findViewById(controls[i]).performClick();
            // Nothing opens before the answer comes back.
            assertNull("no dialog without the permission", ShadowDialog.getLatestDialog());

            answerPermission(main, false);
            // Each denial adds one toast, so after control i there are i + 1.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void grantedPermissionOpensTheChatTypeDialogWhoseEntriesStartANewSingleOrGroupChat() {
        Valfi_Main_Screen_Sandi main = launchMain();

        main.findViewById(R.id.rlYeniSohbet).performClick();
        // Granting opens the chat type dialog at once.
        answerPermission(main, true);

        MaterialDialog single = latestDialog();
        assertTrue(single.isShowing());
        single.getCustomView().findViewById(R.id.ll_single_chat).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertStarted(Valfi_New_Chat_Add_Screen_Sandi.class, started);
        // Extra 1 starts a single chat; the group entry below sends 2.
        assertEquals(1, started.getIntExtra("valfi_sohbetType", -1));
        assertFalse(single.isShowing());

        // held now: the dialog opens at once, without asking
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.findViewById(R.id.img_yenisohbet_toolbar).performClick();
        // The same request object shows that no new request was made once the permission is held.
        assertSame("no new request", asked, shadowOf(main).getLastRequestedPermission());
        MaterialDialog group = latestDialog();
        assertNotSame(single, group);
        group.getCustomView().findViewById(R.id.valfi_ll_group_chat_sandi).performClick();
        started = shadowOf(main).getNextStartedActivity();
        assertStarted(Valfi_New_Chat_Add_Screen_Sandi.class, started);
        assertEquals(2, started.getIntExtra("valfi_sohbetType", -1));
        assertFalse(group.isShowing());
        // No toast when the permission is granted.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    // Long-press options

    private MaterialDialog longPress(Valfi_Main_Screen_Sandi main, int position) {
        // performLongClick returns true only when the long press was handled.
        assertTrue(row(main, position).performLongClick());
        return latestDialog();
    }

    @Test
    public void longPressDeleteRemovesTheChatWithItsMessagesAndMembersAndReloadsTheList() {
        // Older is a group with member Zed and a message from him, so the delete must also clear
        // contacts and messages linked by the member id.
        Chat older = storeChat("Older", "2", READ, null, "2024-01-01 10:00:00",
                message("-1", null, "bye", null, null));
        Contact member = new Contact();
        member.setName("Zed");
        member.setPhoto(SharedState.token);
        long memberId = db.insertContact(member, new long[] {older.getChatId()});
        db.insertMessage(message(String.valueOf(memberId), "Zed", "from zed", null, null), new long[] {older.getChatId()});
        storeChat("Newer", "1", READ, null, "2024-01-02 10:00:00", message("-1", null, "hi", null, null));

        Valfi_Main_Screen_Sandi main = launchMain();
        // Newer sorts first, so Older is at row 1.
        assertEquals("Older", name(row(main, 1)));
        MaterialDialog options = longPress(main, 1);
        assertEquals(main.getString(R.string.valfi_options_sandi), options.getTitleView().getText().toString());

        // The positive action deletes.
        options.getActionButton(DialogAction.POSITIVE).performClick();

        assertFalse(options.isShowing());
        assertNull(byName(db.getChats(), "Older"));
        assertEquals(0, db.getMessagesByChat(older.getChatId()).size());
        assertEquals(0, db.getContactsByChat(older.getChatId()).size());
        assertTrue(db.getContacts().isEmpty());
        assertTrue(db.getMessagesByUserId(String.valueOf(memberId)).isEmpty());
        // The list is reloaded and only Newer remains.
        assertEquals(1, list(main).getAdapter().getItemCount());
        assertEquals("Newer", name(row(main, 0)));
    }

    @Test
    public void longPressEditOpensTheEditChatScreenForThatChat() {
        storeChat("Older", "1", READ, null, "2024-01-01 10:00:00");
        Chat newer = storeChat("Newer", "1", READ, null, "2024-01-02 10:00:00");
        Valfi_Main_Screen_Sandi main = launchMain();

        MaterialDialog options = longPress(main, 0);
        // The negative action opens editing, and the long-pressed chat becomes the current chat.
        options.getActionButton(DialogAction.NEGATIVE).performClick();

        assertStarted(Valfi_Edit_Chat_Screen_Sandi.class, shadowOf(main).getNextStartedActivity());
        assertEquals(newer.getChatId(), SharedState.currentChat.getChatId());
        assertFalse(options.isShowing());
    }

    @Test
    public void longPressThirdButtonTogglesReadAndUnreadAndReloadsTheList() {
        Chat chat = storeChat("Eve", "1", READ, null, "2024-01-01 10:00:00", message("-2", null, "hey", null, null));
        Valfi_Main_Screen_Sandi main = launchMain();
        assertFalse(bold(row(main, 0)));

        MaterialDialog options = longPress(main, 0);
        // For a read chat the neutral button is labelled unread, and pressing it stores UNREAD.
        assertEquals(main.getString(R.string.valfi_unread_sandi),
                options.getActionButton(DialogAction.NEUTRAL).getText().toString());
        options.getActionButton(DialogAction.NEUTRAL).performClick();

        assertFalse(options.isShowing());
        assertEquals(UNREAD, byName(db.getChats(), "Eve").getRead());
        // The reloaded row is bold because the chat is now unread.
        assertTrue("the reloaded row is bold", bold(row(main, 0)));

        options = longPress(main, 0);
        assertEquals(main.getString(R.string.valfi_read_sandi),
                options.getActionButton(DialogAction.NEUTRAL).getText().toString());
        options.getActionButton(DialogAction.NEUTRAL).performClick();

        assertEquals(READ, byName(db.getChats(), "Eve").getRead());
        assertFalse(bold(row(main, 0)));
        // The toggled chat is left as the current chat.
        assertEquals(chat.getChatId(), SharedState.currentChat.getChatId());
    }

    @Test
    public void readToggleTurnsAnyValueOtherThanReadIntoRead() {
        // A read value that is neither READ nor UNREAD gets the read label, and pressing it stores
        // READ.
        storeChat("Odd", "1", "SOMETHING", null, "2024-01-01 10:00:00");
        Valfi_Main_Screen_Sandi main = launchMain();

        MaterialDialog options = longPress(main, 0);
        assertEquals(main.getString(R.string.valfi_read_sandi),
                options.getActionButton(DialogAction.NEUTRAL).getText().toString());
        options.getActionButton(DialogAction.NEUTRAL).performClick();

        assertEquals(READ, byName(db.getChats(), "Odd").getRead());
    }

    // The rate prompt

    private static final String RATE_PREFS = "apprater_instaprank";

    /** Launches the app the given number of times; returns the last main screen. */
    private Valfi_Main_Screen_Sandi launchTimes(int times) {
        // Returns null when times is 0.
        Valfi_Main_Screen_Sandi main = null;
        for (int i = 0; i < times; i++) {
            main = launchMain();
        }
        return main;
    }

    private MaterialDialog rateDialogOn15thLaunch() {
        launchTimes(14);
        // ShadowDialog keeps every dialog shown during the test, so 14 launches with none shown
        // proves the earlier launches did not prompt.
        assertTrue("no prompt before the 15th launch", ShadowDialog.getShownDialogs().isEmpty());
        launchTimes(1);
        // The 15th launch shows exactly one dialog, the rate prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        MaterialDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.valfi_rate_dialog_title_sandi), dialog.getTitleView().getText().toString());
        return dialog;
    }

    /** Presses the button: the dialog closes and three more launches show no prompt. */
    private void pressStopsPrompts(MaterialDialog dialog, DialogAction button) {
        dialog.getActionButton(button).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(promptsStopped());
        // Launches 16 to 18 add no dialog, so the total stays at one.
        launchTimes(3);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    private boolean promptsStopped() {
        SharedPreferences prefs = context.getSharedPreferences(RATE_PREFS, 0);
        // Defaults to false when the flag was never written.
        return prefs.getBoolean("dontshowagain_instaprank", false);
    }

    @Test
    public void rateOpensTheStorePageAndStopsFurtherPrompts() {
        MaterialDialog dialog = rateDialogOn15thLaunch();
        // Captured before pressStopsPrompts runs more launches, because the store intent is
        // started from the prompted screen.
        Valfi_Main_Screen_Sandi prompted = lastMain;

        pressStopsPrompts(dialog, DialogAction.POSITIVE);

        Intent store = shadowOf(prompted).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page named is this app's own package.
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
    }

    @Test
    public void noStopsFurtherPrompts() {
        MaterialDialog dialog = rateDialogOn15thLaunch();

        pressStopsPrompts(dialog, DialogAction.NEGATIVE);
    }

    @Test
    public void laterStopsFurtherPrompts() {
        MaterialDialog dialog = rateDialogOn15thLaunch();

        pressStopsPrompts(dialog, DialogAction.NEUTRAL);
    }

    // The forced-update prompt

    private static AdData adConfig(String forceUpdate, String updateBundleId) {
        // Every field is a JSON string, including isForceUpdate as "true" or "false";
        // updateBundleId is left out entirely when null.
        String json = "{\"bundle_id\":\"com.exampledev.prank.chat\",\"ads_available\":\"false\","
                + "\"isForceUpdate\":\"" + forceUpdate + "\""
                + (updateBundleId == null ? "" : ",\"updateBundleId\":\"" + updateBundleId + "\"") + "}";
        return new Gson().fromJson(json, AdData.class);
    }

    @Test
    public void forcedUpdateShowsADialogThatCannotBeCancelledAndOpensTheNewBundlesStorePage() {
        // Set before the launch, so the main screen sees this config when it starts.
        AdStore.current = adConfig("true", "com.exampledev.prank.chat2");
        Valfi_Main_Screen_Sandi main = launchMain();

        MaterialDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.valfi_update_title_sandi), dialog.getTitleView().getText().toString());
        // Not cancelable, so back leaves the dialog showing.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue("back does not close it", dialog.isShowing());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        Intent store = shadowOf(main).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is the one for updateBundleId, not for this app.
        assertEquals("market://details?id=com.exampledev.prank.chat2", store.getDataString());
    }

    @Test
    public void noUpdateDialogWhenTheConfigSaysFalseOrNamesNoBundle() {
        AdStore.current = adConfig("false", "com.exampledev.prank.chat2");
        launchMain();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // The dialog needs both a true flag and a bundle id; either one missing shows nothing.
        AdStore.current = adConfig("true", null);
        launchMain();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    // Back

    @Test
    public void backSendsTheTaskBackAndFinishes() {
        Valfi_Main_Screen_Sandi main = launchMain();

        // Both halves of a key press are sent, as a real back press would send them.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        // Back moves the task to the back and also finishes the screen.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertTrue(main.isFinishing());
    }

    @Test
    public void toolbarBackDoesTheSame() {
        Valfi_Main_Screen_Sandi main = launchMain();

        // The toolbar's back control gives the same result as the back key.
        main.findViewById(R.id.back_toolbar).performClick();

        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertTrue(main.isFinishing());
    }
}
