/*
 * Drives the edit-chat screen under Robolectric by reaching it the way a user does. Each test
 * first calls store, which puts a chat named Bob in the database and makes it
 * SharedState.currentChat, and then opens the screen through fromWriting or fromMain. fromWriting
 * taps the name on a new writing screen. fromMain long-presses row 0 of the main list and takes
 * the dialog's negative action. Both build the screen that was started and keep it in s, which the
 * tests then read and click.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import static com.TALVEVEX.prank.chat.valfi_activity_sandi.NewChatScreenTest.*;
import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.TALVEVEX.prank.chat.R;
import com.afollestad.materialdialogs.DialogAction;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.chat.model.*;

/** The edit-chat screen, opened from the writing screen's title or the main screen's long-press "edit". */
@RunWith(RobolectricTestRunner.class)
public class EditChatScreenTest {
    /**
     * Reassigned on every open, so after a second fromWriting or fromMain it points at the newer
     * screen.
     */
    private Valfi_Edit_Chat_Screen_Sandi s;

    @Before
    public void setUp() throws Exception {
        // fromMain long-presses row 0, which is Bob only while no chat from an earlier test is
        // left in the database.
        TestSupport.freshProcess();
    }

    @Test
    public void opensOnCurrentChat() throws Exception {
        store(1, TestSupport.path(TestSupport.galleryImage("bob.png")));
        fromWriting();
        assertEquals("Bob", s.nameEdit.getText().toString());
        // Type 1 is a single chat, so the member area stays hidden; the type 2 chat below shows
        // it.
        assertEquals(View.GONE, s.groupChatLayout.getVisibility());
        assertTrue(showsPicked(s.profileImage));

        // insertContact takes chat ids as a long array, so the new group's id is wrapped in a
        // one-element array and both members join that chat.
        long[] group = {store(2, DEFAULT_PHOTO).getChatId()};
        db().insertContact(new Contact("Ann", SharedState.token), group);
        db().insertContact(new Contact("Cem", SharedState.token), group);
        // Opened again so the new screen is built after the group chat and its two members are
        // stored.
        fromWriting();
        assertEquals(View.VISIBLE, s.groupChatLayout.getVisibility());
        assertEquals("Ann Cem", name(s, 0) + " " + name(s, 1));
    }

    @Test
    public void saveUpdatesChatAndReturnsWhereItWasOpened() {
        store(1, DEFAULT_PHOTO);
        fromWriting().nameEdit.setText("Bo");
        s.saveButton.performClick();
        Chat saved = chat();
        // Only the name changes: type 1, the unread value and the photo come back exactly as store
        // wrote them.
        assertEquals("1 Bo OKUNMADI " + DEFAULT_PHOTO,
                saved.getType() + " " + saved.getName() + " " + saved.getRead() + " " + saved.getPhoto());
        next(s, Valfi_Write_Message_Screen_Sandi.class);

        // The same chat is opened the other way and saved under a new name, so the return to the
        // main screen is checked too.
        fromMain().nameEdit.setText("Al");
        s.saveButton.performClick();
        assertEquals("Al", chat().getName());
        next(s, Valfi_Main_Screen_Sandi.class);
    }

    @Test
    public void pickedPhotoIsPreviewedAndSaved() throws Exception {
        store(1, DEFAULT_PHOTO);
        fromWriting().profileImage.performClick();
        String path = pick(s, "new.png");
        assertTrue(showsPicked(s.profileImage));
        s.saveButton.performClick();
        assertEquals(path, chat().getPhoto());

        // A pick whose gallery gives no file path picks no photo.
        fromWriting().profileImage.performClick();
        TestSupport.pick(s, TestSupport.pathless("nopath"));
        s.saveButton.performClick();
        // The photo saved by the first pick is kept.
        assertEquals(path, chat().getPhoto());
    }

    @Test
    public void groupMembersAddRenameRephotographAndDelete() throws Exception {
        store(2, DEFAULT_PHOTO);
        // Java evaluates arguments left to right, so fromWriting() has set s before addMember(s)
        // reads it.
        editMember(fromWriting(), addMember(s));
    }

    @Test
    public void deleteRemovesChatWithMessagesAndMembers() {
        int id = store(2, DEFAULT_PHOTO).getChatId();
        // A member of the group and a message carrying that member's id are added beside the
        // message store wrote, so the delete must clear chats, contacts and messages together.
        message(id, String.valueOf(db().insertContact(new Contact("Ann", SharedState.token), new long[] {id})));
        fromMain().deleteButton.performClick();
        // Both lists print as "[]" when empty, so one string checks that no chat and no contact is
        // left.
        assertEquals("[] []", db().getChats() + " " + db().getContacts());
        // The message table is counted directly by its table name.
        assertEquals(0, DatabaseUtils.queryNumEntries(db().getReadableDatabase(), "mesajlar"));
        next(s, Valfi_Main_Screen_Sandi.class);
    }

    @Test
    public void backGoesBack() {
        store(1, DEFAULT_PHOTO);
        // The back icon and the area around it each get their own freshly opened screen, because
        // the first click finishes the screen it was made on.
        for (int id : new int[] {R.id.valfi_yeni_sohbet_duzenle_geri_sandi, R.id.valfi_rl_yeni_sohbet_duzenle_geri_sandi}) {
            fromWriting().findViewById(id).performClick();
            assertTrue(s.isFinishing());
        }
    }

    @Test
    public void blankNamesWarnAndChangeNothing() {
        store(2, DEFAULT_PHOTO);
        blankNames(fromWriting());
    }

    /** Stores chat "Bob" with one message and makes it the current chat, as a tap in the list does. */
    private static Chat store(int type, String photo) {
        Chat chat = new Chat();
        // The type is stored as text: "1" for a single chat, "2" for a group.
        chat.setType(String.valueOf(type));
        chat.setName("Bob");
        chat.setPhoto(photo);
        chat.setRead("OKUNMADI");
        // The row id that insertChat returns becomes the chat id, narrowed to int.
        chat.setChatId((int) db().insertChat(chat));
        message(chat.getChatId(), "-2");
        // The assignment both sets the current chat and returns it, so callers can read the new
        // chat id.
        return SharedState.currentChat = chat;
    }

    private Valfi_Edit_Chat_Screen_Sandi fromWriting() {
        Valfi_Write_Message_Screen_Sandi writing =
                Robolectric.buildActivity(Valfi_Write_Message_Screen_Sandi.class).setup().get();
        // Tapping the chat name on the writing screen is the way into editing.
        writing.findViewById(R.id.valfi_txt_isim_sandi).performClick();
        return s = next(writing, Valfi_Edit_Chat_Screen_Sandi.class);
    }

    private Valfi_Edit_Chat_Screen_Sandi fromMain() {
        Valfi_Main_Screen_Sandi main = Robolectric.buildActivity(Valfi_Main_Screen_Sandi.class).setup().get();
        // Long-pressing the first row opens the options dialog, and its negative action is edit.
        row((RecyclerView) main.findViewById(R.id.recycler_view_sohbetler), 0).performLongClick();
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        return s = next(main, Valfi_Edit_Chat_Screen_Sandi.class);
    }
}
