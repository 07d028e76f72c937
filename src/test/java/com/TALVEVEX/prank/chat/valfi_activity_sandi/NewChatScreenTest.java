/*
 * Drives the new-chat screen under Robolectric and checks the results in ChatDatabase. Each test
 * resets process state, then opens the screen either with a chat type (1 gives a single chat named
 * "Friend", 2 a group named "Group") or through the main screen's dialog. It then clicks views and
 * compares the stored chat, members and messages with what the lists show. The static helpers take
 * any Activity with the same view ids and hand gallery answers to TestSupport. Helpers that read
 * members use SharedState.currentChat, so a screen must have been opened first.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.TALVEVEX.prank.chat.R;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.chat.model.*;

/** The new-chat screen and its group members. Its helpers serve EditChatScreenTest too. */
@RunWith(RobolectricTestRunner.class)
public class NewChatScreenTest {
    /**
     * Expected photo of a chat saved without a picked image, as both the single-chat and the
     * pathless-pick tests assert it.
     */
    static final String DEFAULT_PHOTO = "android.resource://com.TALVEVEX.prank.chat/2131558415";
    private Valfi_New_Chat_Add_Screen_Sandi s;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each starts with no database instance and no shared chat.
        TestSupport.freshProcess();
    }

    @Test
    public void singleChatFromMainScreenIsStoredSavedAndListed() {
        // Granted before the main screen is built, so its start already runs with storage access
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Valfi_Main_Screen_Sandi main = Robolectric.buildActivity(Valfi_Main_Screen_Sandi.class).setup().get();
        main.findViewById(R.id.rlYeniSohbet).performClick();
        dialog().getCustomView().findViewById(R.id.ll_single_chat).performClick();
        // The chat already exists before saving: opening the screen stores it along with one
        // placeholder message.
        s = next(main, Valfi_New_Chat_Add_Screen_Sandi.class);
        assertEquals("Friend", s.nameInput.getText().toString());
        assertEquals(View.GONE, s.groupChatLayout.getVisibility());
        int id = chat().getChatId();
        List<ChatMessage> first = db().getMessagesByChat(id);
        assertEquals(1, first.size());
        // The placeholder's text is "Today " plus a two-digit hour and minute, for example "Today
        // 09:05".
        assertTrue(first.get(0).getText(), first.get(0).getText().matches("Today \\d\\d:\\d\\d"));

        s.nameInput.setText("Bob");
        s.saveButton.performClick();
        Chat saved = chat();
        // The fields are joined into one string so that a failure shows all of them at once: id
        // unchanged, type 1, the typed name, read state OKUNDU and the default photo.
        assertEquals(id + " 1 Bob OKUNDU " + DEFAULT_PHOTO, saved.getChatId() + " " + saved.getType() + " "
                + saved.getName() + " " + saved.getRead() + " " + saved.getPhoto());
        // Saving starts the main screen; it is built from that intent, and its first row must show
        // the new name.
        RecyclerView list = next(s, Valfi_Main_Screen_Sandi.class).findViewById(R.id.recycler_view_sohbetler);
        assertEquals("Bob", ((TextView) row(list, 0).findViewById(R.id.valfi_txt_isim_sandi)).getText().toString());
    }

    @Test
    public void pickedPhotoIsPreviewedAndSaved() throws Exception {
        // Tapping the profile image starts the gallery pick that pick answers.
        open(1).profileImage.performClick();
        String path = pick(s, "chat.png");
        assertTrue(showsPicked(s.profileImage));
        s.saveButton.performClick();
        assertEquals(path, chat().getPhoto());
    }

    @Test
    public void aPickWithoutAFilePathPicksNoPhoto() throws Exception {
        open(1).profileImage.performClick();
        // The provider gives a null _data for this uri, so the screen has no path to keep and the
        // default photo stays.
        TestSupport.pick(s, TestSupport.pathless("nopath"));
        s.saveButton.performClick();
        assertEquals(DEFAULT_PHOTO, chat().getPhoto());
    }

    @Test
    public void groupChatAddsMemberWithPhoto() throws Exception {
        open(2);
        assertEquals("Group", s.nameInput.getText().toString());
        assertEquals(View.VISIBLE, s.groupChatLayout.getVisibility());
        // The int extra 2 comes back as the string "2" from the stored chat.
        assertEquals("2", chat().getType());
        addMember(s);
    }

    @Test
    public void memberRowsRenameRephotographAndDelete() throws Exception {
        editMember(open(2), addMember(s));
    }

    @Test
    public void backAndCloseGoBack() {
        // Each id gets a freshly opened screen, because the first click already finishes the
        // previous one.
        for (int id : new int[] {R.id.yeni_sohbet_ekle_geri, R.id.rl_yeni_sohbet_ekle_geri}) {
            open(1).findViewById(id).performClick();
            assertTrue(s.isFinishing());
        }
    }

    @Test
    public void blankNamesWarnAndChangeNothing() {
        blankNames(open(2));
    }

    /** The screen as the chat-type dialog's entries start it. */
    private Valfi_New_Chat_Add_Screen_Sandi open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Valfi_New_Chat_Add_Screen_Sandi.class)
                .putExtra("valfi_sohbetType", type);
        return s = Robolectric.buildActivity(Valfi_New_Chat_Add_Screen_Sandi.class, intent).setup().get();
    }

    static RecyclerView users(Activity a) {
        return a.findViewById(R.id.valfi_rv_Users_sandi);
    }

    static List<Contact> members() {
        return db().getContactsByChat(SharedState.currentChat.getChatId());
    }

    static ChatDatabase db() {
        return ChatDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Asserts there is exactly one chat, so a test that creates a second one fails here rather
     * than reading the wrong row.
     */
    static Chat chat() {
        List<Chat> chats = db().getChats();
        assertEquals(1, chats.size());
        return chats.get(0);
    }

    /** Builds the activity that `from` started, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the start out of both records keeps a later check on this activity from seeing it
        // again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        shadowOf(from).getNextStartedActivityForResult(); // the same start, kept in both records
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MaterialDialog dialog() {
        TestSupport.idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Types a name into the latest name dialog and taps SAVE. */
    static MaterialDialog enter(String name) {
        MaterialDialog d = dialog();
        ((EditText) d.getCustomView().findViewById(R.id.ed_instagram)).setText(name);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.idle();
        return d;
    }

    static View row(Activity a, int i) {
        return row(users(a), i);
    }

    /**
     * Needed because a RecyclerView creates no view holders until it is measured and laid out.
     */
    static View row(RecyclerView list, int i) {
        TestSupport.idle();
        // Builds an exact MeasureSpec by OR-ing the mode into the size, giving a 480 by 1600 list;
        // findViewHolderForAdapterPosition returns null for rows that do not fit on screen.
        list.measure(480 | View.MeasureSpec.EXACTLY, 1600 | View.MeasureSpec.EXACTLY);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String name(Activity a, int i) {
        return ((TextView) row(a, i).findViewById(R.id.valfi_tv_name)).getText().toString();
    }

    /** Answers the gallery pick the screen started (ACTION_PICK on images) with a new image; returns its path. */
    static String pick(Activity a, String file) throws Exception {
        // Only peeks at the request, because TestSupport.pick takes it from the record afterwards.
        Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.getData());
        Uri uri = TestSupport.galleryImage(file);
        TestSupport.pick(a, uri);
        return TestSupport.path(uri);
    }

    /** Whether the view comes to show a picked image: all transparent, unlike the grey placeholder. */
    static boolean showsPicked(ImageView view) throws InterruptedException {
        // The image loads off the main thread, so the looper is run until the centre pixel turns
        // transparent, or until the timeout.
        TestSupport.idleUntil(() -> centre(view) == 0);
        return centre(view) == 0;
    }

    private static int centre(ImageView view) {
        // -1 stands for "no bitmap yet"; it can never equal the transparent 0 of a picked image.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return -1;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Adds member "Ann" through the add button and name dialog, then gives it a gallery photo. */
    static Contact addMember(Activity a) throws Exception {
        a.findViewById(R.id.valfi_rl_add_new_member_sandi).performClick();
        // A valid name dismisses the dialog; a blank one leaves it showing, as blankNames checks.
        assertFalse(enter("Ann").isShowing());
        List<Contact> members = members();
        assertEquals(1, members.size());
        assertEquals("Ann Ann", members.get(0).getName() + " " + name(a, 0));
        // Adding a member starts a gallery pick on its own, so the photo is answered without
        // another click.
        String photo = pick(a, "ann.png");
        assertEquals(photo, members().get(0).getPhoto());
        assertTrue(showsPicked(row(a, 0).findViewById(R.id.valfi_img_profil_foto_sandi)));
        return members.get(0);
    }

    /** Renames the member (reaching its messages), gives it a new photo, then deletes it with its messages. */
    static void editMember(Activity a, Contact member) throws Exception {
        // Messages store the user id as a string, so the contact id is converted to match.
        String user = String.valueOf(member.getContactId());
        // Inserted before the rename, so the checks that follow prove that renaming and
        // rephotographing reach existing messages.
        message(SharedState.currentChat.getChatId(), user);
        row(a, 0).findViewById(R.id.valfi_rl_edit).performClick();
        assertEquals("Ann", ((EditText) dialog().getCustomView().findViewById(R.id.ed_instagram)).getText().toString());
        assertFalse(enter("Anna").isShowing());
        assertEquals("Anna Anna Anna", members().get(0).getName() + " "
                + db().getMessagesByUserId(user).get(0).getUserName() + " " + name(a, 0));

        // The colour button starts the same gallery pick; pick asserts that it is ACTION_PICK on
        // images.
        row(a, 0).findViewById(R.id.valfi_rl_color).performClick();
        String photo = pick(a, "anna.png");
        assertEquals(photo, members().get(0).getPhoto());
        assertEquals(photo, db().getMessagesByUserId(user).get(0).getUserPhoto());

        // Deleting must remove the contact, its messages and its row all at once.
        row(a, 0).findViewById(R.id.valfi_rl_delete).performClick();
        assertTrue(members().isEmpty());
        assertTrue(db().getMessagesByUserId(user).isEmpty());
        assertEquals(0, users(a).getAdapter().getItemCount());
    }

    /** A text message of the given user in the chat, as the writing screen stores one. */
    static void message(int chatId, String userId) {
        ChatMessage m = new ChatMessage();
        // Every field that a text message leaves unset gets the same SharedState.token value.
        String none = SharedState.token;
        m.setHeart(none); m.setPhoto(none); m.setDeliveryStatus(none); m.setSender(none); m.setUserPhoto(none);
        m.setText("hi"); m.setSentAt("10:00:00"); m.setUserId(userId); m.setUserName("Ann");
        db().insertMessage(m, new long[] {chatId});
    }

    /** Names of spaces only get the warning toast; the chat, the members and the dialogs stay as they were. */
    static void blankNames(Activity a) {
        String before = chat().getName();
        ((EditText) a.findViewById(R.id.valfi_ed_isim_sandi)).setText("   ");
        a.findViewById(R.id.valfi_btn_Kaydet_sandi).performClick();
        // One toast so far, and it is the name warning.
        warned(a, 1);
        assertEquals(before, chat().getName());
        // A blank save starts no activity, so the screen stays open.
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.valfi_rl_add_new_member_sandi).performClick();
        // The dialog stays open after a blank name; the next enter call therefore reuses this same
        // dialog.
        assertTrue(enter("  ").isShowing());
        warned(a, 2);
        assertTrue(members().isEmpty());
        // No gallery pick was started, which shows that no member was added.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // Adds Ann through the still-open dialog; the pick that this starts is left unanswered.
        enter("Ann");
        row(a, 0).findViewById(R.id.valfi_rl_edit).performClick();
        // Renaming to a single space is refused as well; the edit dialog stays open and the stored
        // name stays "Ann".
        assertTrue(enter(" ").isShowing());
        warned(a, 3);
        assertEquals("Ann", members().get(0).getName());
    }

    private static void warned(Activity a, int toasts) {
        // The count is cumulative within the test, so each blank attempt must add exactly one
        // toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(a.getString(R.string.valfi_enter_name_warning_sandi), ShadowToast.getTextOfLatestToast());
    }
}
