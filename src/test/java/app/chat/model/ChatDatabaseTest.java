/*
 * Checks, on a new ChatDatabase in Robolectric's application, that an item linked to two chats is
 * listed in each by its own id, that deleting an item removes it from its chat, and that removing
 * an item's chat links empties every chat it was in.
 */
package app.chat.model;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Links of a message or contact shared by two chats, whose link row ids differ from its own id. */
@RunWith(RobolectricTestRunner.class)
public class ChatDatabaseTest {
    ChatDatabase db;
    int a, b;

    @Before public void setUp() {
        db = new ChatDatabase(RuntimeEnvironment.getApplication());
        // Two empty chats per test; the row ids are cast to int to match the helpers' parameters.
        a = (int) db.insertChat(new Chat());
        b = (int) db.insertChat(new Chat());
    }

    /**
     * Reduces a chat's messages to ids in the order returned, so comparing lists checks order as
     * well as content.
     */
    List<Integer> messages(int chat) {
        List<Integer> ids = new ArrayList<>();
        for (ChatMessage m : db.getMessagesByChat(chat)) ids.add(m.getMessageId());
        return ids;
    }

    List<Integer> contacts(int chat) {
        List<Integer> ids = new ArrayList<>();
        for (Contact c : db.getContactsByChat(chat)) ids.add(c.getContactId());
        return ids;
    }

    @Test public void messagesAreReadAndDeletedByTheirOwnIdsAcrossChats() {
        long shared = db.insertMessage(new ChatMessage(), new long[] {a, b});
        long own = db.insertMessage(new ChatMessage(), new long[] {b});
        // b must list shared before own, the order they were inserted in.
        assertEquals(Arrays.asList((int) shared, (int) own), messages(b));
        db.deleteMessage(own);
        assertEquals(Arrays.asList((int) shared), messages(b));
        db.deleteMessageChatLinks(shared);
        assertEquals("[] []", messages(a) + " " + messages(b));
    }

    @Test public void contactsAreReadAndDeletedByTheirOwnIdsAcrossChats() {
        long shared = db.insertContact(new Contact("Ann", "a.png"), new long[] {a, b});
        long own = db.insertContact(new Contact("Bob", "b.png"), new long[] {b});
        assertEquals(Arrays.asList((int) shared, (int) own), contacts(b));
        db.deleteContact(own);
        assertEquals(Arrays.asList((int) shared), contacts(b));
        db.deleteContactChatLinks(shared);
        assertEquals("[] []", contacts(a) + " " + contacts(b));
    }
}
