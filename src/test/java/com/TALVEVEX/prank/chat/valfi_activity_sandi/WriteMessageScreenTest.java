/*
 * Robolectric tests for the chat writing screen Valfi_Write_Message_Screen_Sandi and for the
 * view-type rules of MessageAdapter. Each test seeds ChatDatabase through chat(): a chat row, a
 * first header message and its member contacts. open() then puts that chat in
 * SharedState.currentChat and builds the screen. Tests click the screen's real views, then check
 * the result twice: in the database through stored() and last(), and in the adapter through row()
 * and type(). The member picker shows as a platform DialogFragment tagged "Sample Fragment", while
 * confirm and header dialogs are MaterialDialogs.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import static android.view.View.*;
import static app.chat.model.ChatType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.TALVEVEX.prank.chat.R;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.chat.model.*;

/** The writing screen and MessageAdapter's row-type rules. */
@RunWith(RobolectricTestRunner.class)
public class WriteMessageScreenTest {
    /**
     * T is the app's filler for message fields that do not apply: a header row has T as sender,
     * and a text row has T as photo and heart. SEEN and HEART are the strings stored in
     * deliveryStatus and heart.
     */
    static final String T = SharedState.token, SEEN = "valfi_goruldu_sandi", HEART = "valfi_kalp_sandi";
    /**
     * chat is set by chat() and then used by save(), open() and stored(), so chat() must run
     * first. screen is set by open().
     */
    ChatDatabase db;
    Chat chat;
    Valfi_Write_Message_Screen_Sandi screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        db = ChatDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A chat as the new-chat screen makes it: the row, a first "today HH:mm" header, then members. */
    Chat chat(String name, ChatType type, String... members) {
        Chat c = new Chat();
        c.setName(name);
        // The type is stored as the ChatType's numeric code written as a String.
        c.setType(String.valueOf(type.getCode()));
        c.setPhoto("/photos/" + name);
        c.setRead("OKUNDU");
        long id = db.insertChat(c);
        // Every chat starts with this header row, so row 0 is always a header and a fresh chat
        // holds exactly one message.
        db.insertMessage(msg(T, "Today 09:30", T, T, T), new long[] {id});
        // Members are inserted in argument order, which is the order the picker lists them and the
        // group title joins them.
        for (String m : members) db.insertContact(new Contact(m, "/photos/" + m), new long[] {id});
        // Rereads the chat from the database so the field holds the stored copy with its id. If
        // nothing matches, chat keeps the value from an earlier call.
        for (Chat each : db.getChats()) if (each.getChatId() == id) chat = each;
        return chat;
    }

    /**
     * The parameter order is sender, text, photo, heart, userId. userName copies userId, and
     * sentAt, deliveryStatus and userPhoto are fixed.
     */
    static ChatMessage msg(String sender, String text, String photo, String heart, String userId) {
        ChatMessage m = new ChatMessage();
        m.setSender(sender); m.setText(text); m.setPhoto(photo); m.setHeart(heart); m.setUserId(userId);
        m.setSentAt("09:31:00"); m.setDeliveryStatus(SEEN); m.setUserName(userId); m.setUserPhoto(T);
        return m;
    }

    void save(ChatMessage... messages) {
        for (ChatMessage m : messages) db.insertMessage(m, new long[] {chat.getChatId()});
    }

    Valfi_Write_Message_Screen_Sandi open() {
        // The screen takes its chat from SharedState.currentChat during creation, so the field
        // must be set before the activity is built.
        SharedState.currentChat = chat;
        return screen = Robolectric.buildActivity(Valfi_Write_Message_Screen_Sandi.class).setup().get();
    }

    List<ChatMessage> stored() { return db.getMessagesByChat(chat.getChatId()); }

    /**
     * Never runs on an empty list in these tests, because chat() always stores the header row.
     */
    ChatMessage last() { List<ChatMessage> all = stored(); return all.get(all.size() - 1); }

    static RecyclerView.ViewHolder holder(RecyclerView rv, int i) {
        int exactly = View.MeasureSpec.EXACTLY;
        // Robolectric does not lay out a RecyclerView until it is measured. An exact 480 by 3000
        // pass binds the visible rows, so findViewHolderForAdapterPosition returns a holder
        // instead of null for rows that fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(3000, exactly));
        rv.layout(0, 0, 480, 3000);
        return rv.findViewHolderForAdapterPosition(i);
    }

    MessageAdapter.MessageViewHolder row(int i) { return (MessageAdapter.MessageViewHolder) holder(screen.recyclerView, i); }

    int type(int i) { return screen.messageAdapter.getItemViewType(i); }

    static void shown(int visibility, View... views) {
        for (View v : views) assertEquals(visibility, v.getVisibility());
    }

    /**
     * The click must report that a listener handled it. The idle call then lets posted work,
     * dialogs and fragment commits finish.
     */
    static void click(View v) { assertTrue(v.performClick()); TestSupport.idle(); }

    /**
     * Setting the text fires the screen's text watcher, which swaps the heart and emoji buttons
     * for the send buttons.
     */
    void type(String text) { screen.ed_message.setText(text); }

    /** The open member picker's rows by name. */
    Map<String, View> picker() {
        // The idle call lets the pending fragment transaction run before the tag lookup. The
        // LinkedHashMap keeps adapter order so tests can compare the list of names; a repeated
        // name would keep only its last row.
        TestSupport.idle();
        DialogFragment f = (DialogFragment) screen.getFragmentManager().findFragmentByTag("Sample Fragment");
        RecyclerView rv = f.getView().findViewById(R.id.valfi_rv_Users_sandi);
        Map<String, View> rows = new LinkedHashMap<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = holder(rv, i).itemView;
            rows.put(((TextView) row.findViewById(R.id.valfi_tv_name)).getText().toString(), row);
        }
        return rows;
    }

    /**
     * The latest dialog shown anywhere in the app, cast on the assumption that the screen under
     * test opened a MaterialDialog.
     */
    static MaterialDialog dialog() { return (MaterialDialog) ShadowDialog.getLatestDialog(); }

    static EditText todayField(MaterialDialog d) { return d.getCustomView().findViewById(R.id.ed_today); }

    void assertStarted(Class<?> screenClass) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(screenClass.getName(), next.getComponent().getClassName());
    }

    static void assertSeenMark(MessageAdapter.MessageViewHolder h, String chatName) {
        // The seen mark is identified by the resource id its drawable was created from. The sender
        // name text must show the chat's name.
        assertEquals(R.mipmap.valfi_goruldu_sandi, shadowOf(h.seenStatusView.getDrawable()).getCreatedFromResId());
        assertEquals(chatName, h.senderNameText.getText().toString());
    }

    @Test
    public void chatTappedOnMainScreenOpensWithItsMessagesAndName() {
        chat("Bob", SINGLE);
        Valfi_Main_Screen_Sandi main = Robolectric.buildActivity(Valfi_Main_Screen_Sandi.class).setup().get();
        // Taps the main screen's first row. The intent it starts is then used to open the writing
        // screen, as the app would.
        click(holder(main.recyclerView, 0).itemView);
        Intent next = shadowOf(main).getNextStartedActivity();
        screen = Robolectric.buildActivity(Valfi_Write_Message_Screen_Sandi.class, next).setup().get();
        assertEquals("Bob", screen.tv_name.getText().toString());
        assertEquals(1, screen.messageAdapter.getItemCount());
        // Only the header stored by chat() is listed, shown as a today row.
        assertEquals("Today 09:30", row(0).todayTextView.getText().toString());
    }

    @Test
    public void groupTitleJoinsMemberNamesOrFallsBackToChatName() {
        chat("Team", GROUP, "Ann", "Ben");
        // Member names are joined with ", " in insert order. The second chat() call replaces the
        // field, so a group with no members falls back to its own name.
        assertEquals("Ann, Ben", open().tv_name.getText().toString());
        chat("Nobody", GROUP);
        assertEquals("Nobody", open().tv_name.getText().toString());
    }

    @Test
    public void typingSwapsHeartAndEmojiForSendButtons() {
        chat("Bob", SINGLE);
        open();
        type("hi");
        // Non-blank text hides heart and emoji with INVISIBLE. Whitespace-only text counts as
        // empty and removes the send buttons with GONE.
        shown(VISIBLE, screen.img_send_left, screen.img_send_right);
        shown(INVISIBLE, screen.img_heart, screen.img_emoji_icon);
        type("  ");
        shown(GONE, screen.img_send_left, screen.img_send_right);
        shown(VISIBLE, screen.img_heart, screen.img_emoji_icon);
    }

    @Test
    public void rightSendIsMineAndSeenLeftSendInSingleChatIsTheFriend() {
        chat("Bob", SINGLE);
        open();
        type("hello");
        // A right send is stored with userId "-1" and the seen status. As the last right row it
        // gets type 1, which shows the seen mark with the chat name.
        click(screen.img_send_right);
        ChatMessage m = last();
        assertEquals(Arrays.asList("right", "hello", "-1", SEEN), Arrays.asList(m.getSender(), m.getText(), m.getUserId(), m.getDeliveryStatus()));
        assertEquals(1, type(1));
        assertEquals("hello", row(1).rightTextView.getText().toString());
        assertSeenMark(row(1), "Bob");
        // Sending clears the input, which in turn hides the send button again.
        assertEquals("", screen.ed_message.getText().toString());
        shown(GONE, screen.img_send_right);

        type("yo");
        // In a single chat a left send needs no picker. It is stored with userId "-2" and takes
        // the chat's photo as the sender photo.
        click(screen.img_send_left);
        m = last();
        assertEquals(Arrays.asList("left", "yo", "-2", "/photos/Bob"), Arrays.asList(m.getSender(), m.getText(), m.getUserId(), m.getUserPhoto()));
        assertEquals(0, type(1)); // no longer the last right row
        assertEquals("yo", row(2).leftTextView.getText().toString());
        shown(VISIBLE, row(2).avatarView);
    }

    @Test
    public void leftSendInGroupAsksWhichMemberAndNamesTheRun() {
        chat("Team", GROUP, "Ann", "Ben");
        open();
        // Each left send in a group opens the picker, lists members in insert order and stores the
        // message only after a member is tapped.
        for (String text : new String[] {"hey", "again"}) {
            type(text);
            click(screen.img_send_left);
            Map<String, View> rows = picker();
            assertEquals(Arrays.asList("Ann", "Ben"), new ArrayList<>(rows.keySet()));
            click(rows.get("Ben"));
        }
        assertNull(screen.getFragmentManager().findFragmentByTag("Sample Fragment"));
        // Ben was inserted second, so his contact id, written as a String, must be the stored
        // userId.
        int benId = db.getContactsByChat(chat.getChatId()).get(1).getContactId();
        assertEquals(Arrays.asList("left", "again", String.valueOf(benId), "Ben"),
                Arrays.asList(last().getSender(), last().getText(), last().getUserId(), last().getUserName()));
        // Rows 1 and 2 are a run from the same member: the first row shows the name and keeps an
        // INVISIBLE avatar slot, and the last row shows the avatar and drops the name.
        assertEquals("Ben", row(1).leftSenderNameText.getText().toString());
        shown(VISIBLE, row(1).leftSenderNameText, row(2).avatarView);
        shown(GONE, row(2).leftSenderNameText);
        shown(INVISIBLE, row(1).avatarView);
    }

    @Test
    public void leftSendInGroupWithoutMembersOffersToAddThem() {
        chat("Team", GROUP);
        open();
        type("hey");
        click(screen.img_send_left);
        MaterialDialog d = dialog();
        // With no members to pick, the positive action opens the chat editor. The message is not
        // stored, so only the header row remains.
        click(d.getActionButton(DialogAction.POSITIVE));
        assertStarted(Valfi_Edit_Chat_Screen_Sandi.class);
        assertFalse(d.isShowing());
        assertEquals(1, stored().size());
    }

    @Test
    public void photoFromTheChosenSenderIsStoredAndShown() throws Exception {
        chat("Bob", SINGLE);
        open();
        click(screen.img_pic);
        Map<String, View> rows = picker();
        // For a single chat the photo picker offers the two sides, not contacts.
        assertEquals(Arrays.asList("Me", "My friend"), new ArrayList<>(rows.keySet()));
        click(rows.get("My friend"));
        Uri image = TestSupport.galleryImage("p.png");
        TestSupport.pick(screen, image);
        // A picked photo is stored by its file path, with T as its text. As a left photo row it
        // gets view type 10.
        assertEquals(Arrays.asList("left", TestSupport.path(image), T),
                Arrays.asList(last().getSender(), last().getPhoto(), last().getText()));
        assertEquals(10, type(1));
        ImageView photo = row(1).leftPhotoView;
        // The image loads asynchronously, so the looper is idled until a bitmap other than the
        // error image shows.
        TestSupport.idleUntil(() -> loaded(photo));
        assertTrue("gallery image shown", loaded(photo));

        // Picks whose gallery gives no file path, or no path column, send nothing.
        for (String kind : new String[] {"nopath", "nocolumn"}) {
            click(screen.img_pic);
            click(picker().get("My friend"));
            TestSupport.pick(screen, TestSupport.pathless(kind));
        }
        assertEquals(2, stored().size());
    }

    static boolean loaded(ImageView v) {
        Drawable d = v.getDrawable();
        // A BitmapDrawable made from the error resource counts as not loaded.
        return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() != R.drawable.valfi_error_image_sandi;
    }

    @Test
    public void heartFromTheChosenSideButNotTwiceInARow() {
        chat("Team", GROUP, "Ann");
        open();
        click(screen.img_heart);
        Map<String, View> rows = picker();
        // In a group the heart picker lists "Me" first and then the members.
        assertEquals(Arrays.asList("Me", "Ann"), new ArrayList<>(rows.keySet()));
        click(rows.get("Me"));
        // A right heart has T as text and photo. As the last right row it gets type 3 and the seen
        // mark with the group's name.
        assertEquals(Arrays.asList("right", HEART, T, T), Arrays.asList(last().getSender(), last().getHeart(), last().getText(), last().getPhoto()));
        assertEquals(3, type(1));
        assertSeenMark(row(1), "Team");

        // A heart directly after another heart is ignored even from the other side, so the count
        // stays at 2.
        click(screen.img_heart);
        click(picker().get("Ann"));
        assertEquals(2, stored().size());

        // After a text row a heart is allowed again. The left heart stores Ann's name and is row 3
        // with type 8.
        type("hi");
        click(screen.img_send_right);
        click(screen.img_heart);
        click(picker().get("Ann"));
        assertEquals(Arrays.asList("left", HEART, "Ann"), Arrays.asList(last().getSender(), last().getHeart(), last().getUserName()));
        assertEquals(8, type(3));
        shown(VISIBLE, row(3).avatarView);
    }

    /**
     * Current time in HH:mm, the same form the info dialog prefills after "Today ".
     */
    static String now() { return new SimpleDateFormat("HH:mm").format(new Date()); }

    @Test
    public void infoButtonAddsAHeaderRowUnlessBlank() {
        chat("Bob", SINGLE);
        open();
        String before = now();
        click(screen.img_info);
        MaterialDialog d = dialog();
        String prefill = todayField(d).getText().toString();
        // The minute can change between reading before and opening the dialog, so either reading
        // is accepted.
        assertTrue(prefill, prefill.equals("Today " + before) || prefill.equals("Today " + now()));
        todayField(d).setText("Yesterday 22:10");
        click(d.getActionButton(DialogAction.POSITIVE));
        assertFalse(d.isShowing());
        assertEquals(Arrays.asList(T, "Yesterday 22:10"), Arrays.asList(last().getSender(), last().getText()));
        assertEquals("Yesterday 22:10", row(1).todayTextView.getText().toString());

        click(screen.img_info);
        // A blank header still closes the dialog, but nothing is stored.
        todayField(dialog()).setText(" ");
        click(dialog().getActionButton(DialogAction.POSITIVE));
        assertFalse(dialog().isShowing());
        assertEquals(2, stored().size());
    }

    @Test
    public void tappedHeaderIsEditedDeletedOrBlankedWhenFirst() {
        chat("Bob", SINGLE);
        // A message with sender T is a header row, so it becomes row 1 after the chat's first
        // header.
        save(msg(T, "Later", T, T, T));
        open();
        click(row(1).itemView);
        assertEquals("Later", todayField(dialog()).getText().toString());
        todayField(dialog()).setText("Much later");
        click(dialog().getActionButton(DialogAction.POSITIVE));
        // Positive updates the header in place, so it stays at index 1.
        assertEquals("Much later", stored().get(1).getText());
        assertEquals("Much later", row(1).todayTextView.getText().toString());

        click(row(1).itemView);
        // Negative deletes a header that is not first. On the first header (row 0) it only blanks
        // the text to "" and keeps the row, and starts no screen.
        click(dialog().getActionButton(DialogAction.NEGATIVE));
        assertEquals(1, stored().size());
        click(row(0).itemView);
        click(dialog().getActionButton(DialogAction.NEGATIVE));
        assertEquals("", stored().get(0).getText());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void tappedMessageOpensTheMessageEditor() {
        chat("Bob", SINGLE);
        save(msg("left", "hi", T, T, "-2"));
        open();
        // Tapping a message row, not a header, hands the message over through
        // SharedState.currentMessage and opens the message editor.
        click(row(1).itemView);
        assertStarted(Valfi_Edit_Message_Screen.class);
        assertEquals("hi", SharedState.currentMessage.getText());
    }

    @Test
    public void emojiPickedFromThePopupGoesIntoTheInput() {
        chat("Bob", SINGLE);
        open();
        click(screen.img_emoji_icon);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's first child is an emoji TextView. Clicking it puts its text into the empty
        // input, which then shows the send button.
        TextView emoji = (TextView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        click(emoji);
        assertEquals(emoji.getText().toString(), screen.ed_message.getText().toString());
        shown(VISIBLE, screen.img_send_right);
    }

    @Test
    public void backButtonBackAreaAndSystemBackOpenTheMainScreen() {
        chat("Bob", SINGLE);
        open();
        // The back image and the rl area must each start the main screen. Each assertion takes the
        // intent its click started.
        for (View back : new View[] {screen.img_back, screen.rl}) {
            click(back);
            assertStarted(Valfi_Main_Screen_Sandi.class);
        }
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertStarted(Valfi_Main_Screen_Sandi.class);
    }

    @Test
    public void rowTypesFollowSenderContentAndTheLastRightRow() {
        chat("Team", GROUP);
        save(msg("left", "a", T, T, "1"), msg("right", "b", T, T, "-1"), msg("right", T, "/p.png", T, "-1"),
                msg("right", T, T, HEART, "-1"), msg("left", T, "/p.png", T, "1"), msg("left", T, T, HEART, "1"),
                msg("right", "c", T, T, "-1"));
        open();
        // Reading the rows gives header 12, left text 6, right text 0, right photo 4, right heart
        // 2, left photo 10 and left heart 8. The last right row takes the code one above its kind:
        // text 0 becomes 1, heart 2 becomes 3 and photo 4 becomes 5.
        int[] expected = {12, 6, 0, 4, 2, 10, 8, 1};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("row " + i, expected[i], type(i));
            assertNotNull("row " + i, row(i));
        }
        assertSeenMark(row(7), "Team");
        // A last right photo, and a right message alone at position 0 (never counted as last).
        assertEquals(5, new MessageAdapter(screen, stored().subList(2, 4)).getItemViewType(1));
        MessageAdapter alone = new MessageAdapter(screen, stored().subList(2, 3));
        assertEquals(0, alone.getItemViewType(0));
        // The holder is created and bound directly, without the RecyclerView, to show that a type
        // 0 row binds its right text.
        MessageAdapter.MessageViewHolder first = alone.createViewHolder(screen.recyclerView, 0);
        alone.bindViewHolder(first, 0);
        assertEquals("b", first.rightTextView.getText().toString());
    }
}
