/*
 * Tests the edit-message screen by reaching it through a writing screen, as the app does. chat
 * stores one chat as the current chat with a first "today" row, and msg adds messages after that
 * row. open(row) builds a writing screen, lays out its list so that rows exist, taps one row and
 * builds the edit screen from the intent the tap started. Because the today row comes first, the
 * first message a test adds is opened with open(1). Results are read back with stored, which
 * flattens a row into one string and shows SharedState.token as "_".
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.TALVEVEX.prank.chat.R;
import com.wdullaer.materialdatetimepicker.time.*;

import app.chat.model.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The edit-message screen, reached by tapping a message on the writing screen, online and offline. */
@RunWith(RobolectricTestRunner.class)
public class EditMessageScreenTest {
    /**
     * OK is the tail that stored gives for a seen message after a save. msg writes the time
     * 14:07:33, the screen shows 14:07, and saving writes 14:07:00, so the seconds are dropped.
     */
    static final String T = SharedState.token, SEEN = "valfi_goruldu_sandi", UNSEEN = "valfi_gorulmedi_sandi", OK = " " + SEEN + " 14:07:00";
    ChatDatabase db;
    int chatId;

    @Before public void setUp() throws Exception {
        TestSupport.freshProcess();
        db = ChatDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A chat as the new-chat screen leaves it, with its "today" row. */
    void chat(ChatType type) {
        Chat c = new Chat();
        c.setType("" + type.getCode()); c.setName("Ann"); c.setPhoto(T); c.setRead("OKUNDU");
        chatId = (int) db.insertChat(c);
        // Read back from the database rather than taken from c, so the current chat carries the
        // stored id; get(0) is this chat only while no other chat exists.
        SharedState.currentChat = db.getChats().get(0);
        // The today row holds the marker in every field and is the first row the writing list
        // shows, which is why tests open their messages from position 1.
        msg("Today 14:00", T, T, T, T, T);
    }

    /** A message as the writing screen sends it, at 14:07:33. */
    int msg(String text, String photo, String heart, String sender, String userId, String status) {
        ChatMessage m = new ChatMessage();
        m.setText(text); m.setPhoto(photo); m.setHeart(heart); m.setSender(sender); m.setUserId(userId);
        m.setDeliveryStatus(status); m.setSentAt("14:07:33"); m.setUserName("N"); m.setUserPhoto(T);
        // The insert id is returned so tests can find the same row with stored after a save or
        // delete.
        return (int) db.insertMessage(m, new long[] {chatId});
    }

    /** The stored row: text photo heart sender user status time, the empty marker as "_" (OK ends a seen one). */
    String stored(int id) {
        // Scans the chat's messages for the id and returns null when the row is gone. Example:
        // text "hi", marker photo and heart, "right", "-1", seen and 14:07:00 give "hi _ _ right
        // -1 valfi_goruldu_sandi 14:07:00".
        for (ChatMessage m : db.getMessagesByChat(chatId))
            if (m.getMessageId() == id) return String.join(" ", m.getText(), m.getPhoto(), m.getHeart(), m.getSender(),
                    m.getUserId(), m.getDeliveryStatus(), m.getSentAt()).replace(T, "_");
        return null;
    }

    static Valfi_Write_Message_Screen_Sandi writing(Intent intent) {
        var w = Robolectric.buildActivity(Valfi_Write_Message_Screen_Sandi.class, intent).setup().get();
        // Rows are bound only after measure and layout; without this,
        // findViewHolderForAdapterPosition returns null.
        lay(w.recyclerView);
        return w;
    }

    static void lay(RecyclerView list) {
        // An exact size gives the list room to bind the few rows these tests add.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Taps the row on a writing screen and opens the screen the app starts. */
    static Valfi_Edit_Message_Screen open(int row) {
        var w = writing(null);
        // Row indexes are adapter positions, so row 0 would be the today row.
        w.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Building from the intent the tap started passes the edit screen exactly what a real tap
        // would.
        return Robolectric.buildActivity(Valfi_Edit_Message_Screen.class, next(w, Valfi_Edit_Message_Screen.class)).setup().get();
    }

    static Intent next(Activity from, Class<?> to) {
        // getNextStartedActivity removes the intent it returns, so each start is checked only
        // once; if nothing was started, the next line fails on null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Which views show, as 1 and 0. */
    static String shown(View... views) {
        String s = "";
        // Example: only the message section visible gives "100".
        for (View v : views) s += v.getVisibility() == View.VISIBLE ? 1 : 0;
        return s;
    }

    static String sections(Valfi_Edit_Message_Screen s) { return shown(s.messageContextLayout, s.photoContextLayout, s.voiceContextLayout); }

    static String seen(Valfi_Edit_Message_Screen s) { return shown(s.seenStatusButton, s.unseenStatusButton); }

    static String text(View v) { return ((TextView) v).getText().toString(); }

    static RadioButton radio(Valfi_Edit_Message_Screen s, int i) { return (RadioButton) s.authorRadioGroup.getChildAt(i); }

    /**
     * Needs a checked button: with none, getCheckedRadioButtonId returns -1 and text fails on the
     * null view.
     */
    static String checked(Valfi_Edit_Message_Screen s) { return text(s.findViewById(s.authorRadioGroup.getCheckedRadioButtonId())); }

    /** Waits for Glide to show the 8-pixel gallery image (its placeholder is 48 pixels wide). */
    static void awaitImage(ImageView v) throws InterruptedException {
        java.util.function.BooleanSupplier shown = () -> v.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 8;
        TestSupport.idleUntil(shown);
        // Asserted again after waiting, so a timeout fails here with a message.
        assertTrue("image shown", shown.getAsBoolean());
    }

    @Test public void opensOnTheTappedMessageByKind() throws Exception {
        chat(ChatType.SINGLE);
        msg("hello", T, T, "right", "-1", SEEN);
        msg(T, TestSupport.path(TestSupport.galleryImage("p.png")), T, "left", "-2", UNSEEN);
        msg(T, T, "valfi_kalp_sandi", "right", "-1", SEEN);
        var s = open(1);
        // A text message shows only the first section, the time without seconds, and the seen
        // button rather than the unseen one.
        assertEquals("100 hello 14:07 10", sections(s) + " " + text(s.messageEditText) + " " + text(s.sendTimeText) + " " + seen(s));
        s = open(2);
        // A photo message sent as unseen shows the photo section and the unseen button.
        assertEquals("010 01", sections(s) + " " + seen(s));
        awaitImage(s.photoImage);
        // The heart message opens on the third section.
        assertEquals("001", sections(open(3)));
    }

    @Test public void singleChatAuthorsAreMeAndFriendAndCheckingSwitchesSide() {
        chat(ChatType.SINGLE);
        int id = msg("hi", T, T, "left", "-2", SEEN);
        var s = open(1);
        assertEquals(2, s.authorRadioGroup.getChildCount());
        // Sender "left" with user "-2" checks the friend's button, not Me.
        assertEquals("Me My friend", text(radio(s, 0)) + " " + checked(s));
        radio(s, 0).performClick();
        s.saveButton.performClick();
        // Checking Me moves the message to the right side with user "-1".
        assertEquals("hi _ _ right -1" + OK, stored(id));
    }

    @Test public void groupAuthorsAreMeThenMembersAndCheckingOneMakesItTheAuthor() {
        chat(ChatType.GROUP);
        long bob = db.insertContact(new Contact("Bob", "bob.png"), new long[] {chatId});
        long cem = db.insertContact(new Contact("Cem", "cem.png"), new long[] {chatId});
        int id = msg("hi", T, T, "left", "" + bob, SEEN);
        var s = open(1);
        // Me plus the two members.
        assertEquals(3, s.authorRadioGroup.getChildCount());
        assertEquals("Me Bob", text(radio(s, 0)) + " " + checked(s));
        (text(radio(s, 1)).equals("Cem") ? radio(s, 1) : radio(s, 2)).performClick();
        s.saveButton.performClick();
        assertEquals("hi _ _ left " + cem + OK, stored(id));
        ChatMessage m = db.getMessagesByUserId("" + cem).get(0);
        // Besides the id, the message now carries Cem's name and photo taken from his contact.
        assertEquals("Cem cem.png", m.getUserName() + " " + m.getUserPhoto());
        radio(s, 0).performClick();
        s.saveButton.performClick();
        // Checking Me again sets the right side and "-1" back.
        assertEquals("hi _ _ right -1" + OK, stored(id));
    }

    @Test public void timeLabelOpens24HourPickerAndShowsThePickedTime() {
        chat(ChatType.SINGLE);
        msg("hi", T, T, "right", "-1", SEEN);
        var s = open(1);
        s.sendTimeText.performClick();
        // Idling lets the fragment transaction that shows the picker commit before the picker is
        // looked up by its tag.
        TestSupport.idle();
        var picker = (TimePickerDialog) s.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        assertTrue(picker.is24HourMode());
        assertEquals("Posted at", picker.getTitle());
        ((RadialPickerLayout) picker.getDialog().findViewById(R.id.mdtp_time_picker)).setTime(new Timepoint(9, 5));
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        TestSupport.idle();
        assertEquals("09:05", text(s.sendTimeText));
    }

    @Test public void seenAndUnseenButtonsSwitchTheState() {
        chat(ChatType.SINGLE);
        int id = msg("hi", T, T, "right", "-1", SEEN);
        var s = open(1);
        // The visible button flips the state: on a seen message the seen button makes it unseen,
        // and the unseen button then shows.
        s.seenStatusButton.performClick();
        s.saveButton.performClick();
        assertEquals("01", seen(s));
        assertTrue(stored(id).contains(UNSEEN));
        s.unseenStatusButton.performClick();
        s.saveButton.performClick();
        assertEquals("10", seen(s));
        assertTrue(stored(id).contains(" " + SEEN));
    }

    @Test public void tappingThePhotoPicksAnImageThatIsPreviewedAndSaved() throws Exception {
        chat(ChatType.SINGLE);
        int id = msg(T, "old.png", T, "right", "-1", SEEN);
        var s = open(1);
        s.photoImage.performClick();
        // Tapping the photo starts a gallery pick for a result.
        assertEquals(Intent.ACTION_PICK, shadowOf(s).peekNextStartedActivityForResult().intent.getAction());
        // Picks whose gallery gives no file path, or no row, pick nothing.
        for (String kind : new String[] {"nopath", "norow"}) {
            TestSupport.pick(s, TestSupport.pathless(kind));
            // Each failed pick is followed by a new tap, so another pick request is pending for
            // the next answer.
            s.photoImage.performClick();
        }
        var image = TestSupport.galleryImage("new.png");
        TestSupport.pick(s, image);
        awaitImage(s.photoImage);
        s.saveButton.performClick();
        // Only the photo changes; the text and heart keep the marker.
        assertEquals("_ " + TestSupport.path(image) + " _ right -1" + OK, stored(id));
    }

    @Test public void saveWritesTheTextMessageBackAndTheWritingScreenShowsIt() {
        chat(ChatType.SINGLE);
        int id = msg("hello", T, T, "left", "-2", SEEN);
        var s = open(1);
        s.messageEditText.setText("edited");
        s.saveButton.performClick();
        assertEquals("edited _ _ left -2" + OK, stored(id));
        // The save starts the writing screen, which is built from that intent and laid out so its
        // rows can be read.
        var w = writing(next(s, Valfi_Write_Message_Screen_Sandi.class));
        // The today row and the edited message.
        assertEquals(2, w.messageAdapter.getItemCount());
        // A "left" message is shown in the left-hand text view.
        assertEquals("edited", text(w.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_mesaj_yaz_left)));
    }

    /** The kind is the first field, text then heart, that differs from the empty marker; else a photo. */
    @Test public void saveKeepsTheHeartAndAnUnpickedPhotoByKind() {
        chat(ChatType.SINGLE);
        int heart = msg(T, T, "valfi_kalp_sandi", "right", "-1", SEEN);
        int photo = msg(T, "kept.png", T, "right", "-1", SEEN);
        // Neither screen is changed before save, so the stored heart and the stored photo must
        // survive.
        open(1).saveButton.performClick();
        open(2).saveButton.performClick();
        assertEquals("_ _ valfi_kalp_sandi right -1" + OK, stored(heart));
        assertEquals("_ kept.png _ right -1" + OK, stored(photo));
    }

    @Test public void deleteRemovesTheMessageAndOpensTheWritingScreenWithoutIt() {
        chat(ChatType.SINGLE);
        int id = msg("bye", T, T, "right", "-1", SEEN);
        var s = open(1);
        s.deleteButton.performClick();
        assertNull(stored(id));
        // Only the today row is left.
        assertEquals(1, writing(next(s, Valfi_Write_Message_Screen_Sandi.class)).messageAdapter.getItemCount());
    }

    @Test public void backButtonAndBackAreaGoBackAndReload() {
        chat(ChatType.SINGLE);
        msg("hello", T, T, "left", "-2", SEEN);
        var s = open(1);
        s.messageEditText.setText("typed");
        s.backButton.performClick();
        assertTrue(s.isFinishing());
        // Back reloads the stored message, so the typed text is replaced by the saved "hello".
        assertEquals("hello", text(s.messageEditText));
        s = open(1);
        radio(s, 0).performClick();
        s.editBackLayout.performClick();
        assertTrue(s.isFinishing());
        // The reload also restores the author: the friend is checked again and the selected
        // contact id is back to "-2".
        assertEquals("My friend -2", checked(s) + " " + s.selectedContact.getContactId());
    }

    /** With no active network both screens open, show their status view blue, and send and save as online. */
    @Test public void offlineWritingAndEditingWorkAndShowTheirStatusViewBlue() {
        // No active network, so both screens take their offline path.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        chat(ChatType.SINGLE);
        int id = msg("hello", T, T, "left", "-2", SEEN);
        var w = writing(null);
        assertEquals(Color.BLUE, ((ColorDrawable) w.img_offline.getBackground()).getColor());
        w.ed_message.setText("hi");
        w.img_send_right.performClick();
        // Laid out again so the row for the new message is bound.
        lay(w.recyclerView);
        // The today row, the stored "hello" and the sent "hi".
        assertEquals(3, w.messageAdapter.getItemCount());
        // Position 1 is the stored "hello", which is then edited and saved.
        w.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        var s = Robolectric.buildActivity(Valfi_Edit_Message_Screen.class, next(w, Valfi_Edit_Message_Screen.class)).setup().get();
        assertEquals(Color.BLUE, ((ColorDrawable) s.statusImage.getBackground()).getColor());
        s.messageEditText.setText("edited");
        s.saveButton.performClick();
        assertEquals("edited _ _ left -2" + OK, stored(id));
    }
}
