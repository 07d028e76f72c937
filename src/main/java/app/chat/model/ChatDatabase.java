/*
 * Stores chats, messages, contacts and an app name in one SQLite database through a single shared
 * helper. Messages and contacts belong to chats only through two link tables, mesajlar_sohbetler
 * and kisiler_sohbetler. Inserts write the row first and then one link per chat id given, and
 * reads by chat join the link table with the chat table. Updating a contact copies its new name
 * and photo into every message whose user_id equals the contact id, and deleting a contact removes
 * those messages too. Deleting a message or contact also removes its link rows and sets the
 * matching SharedState field to null.
 */
package app.chat.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "prank_gram_sqlite_database";
    private static final int DATABASE_VERSION = 1;

    /**
     * Shared helper, created on the first getInstance call and returned on every later call.
     */
    private static ChatDatabase instance;

    /**
     * After the first call the context argument is ignored, because the existing instance is
     * returned as it is.
     */
    public static ChatDatabase getInstance(Context context) {
        if (instance == null) instance = new ChatDatabase(context);
        return instance;
    }

    /**
     * The id column is the integer primary key of every table except application_name, which has
     * no key column.
     */
    private static String COLUMN_ID = "id";

    /**
     * Columns of mesajlar; insertMessage and updateMessage write all of them, and both message
     * queries read them back into ChatMessage.
     */
    private static String COLUMN_MESSAGE = "mesaj";
    private static String COLUMN_SENDER = "kim_gonderdi";
    private static String COLUMN_SENT_AT = "gonderilme_zamani";
    private static String COLUMN_DELIVERY_STATUS = "iletilme_durumu";
    private static String COLUMN_PHOTO = "send_fotograf";
    private static String COLUMN_HEART = "send_kalp";
    private static String COLUMN_USER_ID = "user_id";
    private static String COLUMN_USER_NAME = "user_name";
    private static String COLUMN_USER_PHOTO = "user_foto";

    /**
     * Columns of sohbetler, written by insertChat and updateChat and read by getChats.
     */
    private static String COLUMN_CHAT_TYPE = "sohbet_type";
    private static String COLUMN_CHAT_NAME = "isim";
    private static String COLUMN_CHAT_PHOTO = "fotograg";
    private static String COLUMN_READ ="okundumu";

    /**
     * Columns of kisiler, written by insertContact and updateContact.
     */
    private static String COLUMN_CONTACT_NAME = "ad";
    private static String COLUMN_CONTACT_PHOTO = "kisi_fotograf";

    /**
     * Only column of application_name apart from created_at.
     */
    private static String COLUMN_APP_NAME = "name";


    /**
     * Every table also has created_at, which each insert fills from currentTimestamp; getChats
     * sorts chats by it.
     */
    private static final String CREATE_CHATS_TABLE =
            "CREATE TABLE sohbetler(" + COLUMN_ID + " INTEGER PRIMARY KEY," +
                    COLUMN_CHAT_TYPE + " TEXT," +
                    COLUMN_CHAT_NAME + " TEXT," +
                    COLUMN_CHAT_PHOTO + " TEXT," +
                    COLUMN_READ + " TEXT," +
                    "created_at DATETIME" + ")";


    /**
     * Every message field is TEXT, including user_id, so getMessagesByUserId compares ids as text:
     * contact 7 is matched by the value "7".
     */
    private static final String CREATE_MESSAGES_TABLE =
            "CREATE TABLE mesajlar(" + COLUMN_ID + " INTEGER PRIMARY KEY ," +
                COLUMN_MESSAGE + " TEXT," +
                COLUMN_SENDER + " TEXT," +
                COLUMN_SENT_AT + " TEXT," +
                COLUMN_DELIVERY_STATUS + " TEXT," +
                COLUMN_PHOTO + " TEXT," +
                COLUMN_HEART + " TEXT," +
                COLUMN_USER_ID + " TEXT," +
                COLUMN_USER_NAME + " TEXT," +
                COLUMN_USER_PHOTO + " TEXT," +
                "created_at DATETIME" + ")";

    private static final String CREATE_CONTACTS_TABLE =
            "CREATE TABLE kisiler(" + COLUMN_ID + " INTEGER PRIMARY KEY ," +
                    COLUMN_CONTACT_NAME + " TEXT," +
                    COLUMN_CONTACT_PHOTO + " TEXT," +
                    "created_at DATETIME" + ")";

    /**
     * Has no primary key, so each insertAppName adds a new row instead of replacing one, and
     * getAppName keeps the last row the cursor returns.
     */
    private static final String CREATE_APP_NAME_TABLE =
            "CREATE TABLE application_name(" +
                    COLUMN_APP_NAME + " TEXT," +
                    "created_at DATETIME" + ")";


    /**
     * One row per message-and-chat pair, so a single message can belong to several chats.
     */
    private static final String CREATE_MESSAGE_CHATS_TABLE =
            "CREATE TABLE mesajlar_sohbetler(" + COLUMN_ID + " INTEGER PRIMARY KEY ," +
                    "mesaj_id INTEGER," +
                    "sohbet_id INTEGER," +
                    "created_at DATETIME" + ")";

    /**
     * Same link shape as mesajlar_sohbetler, pairing contacts with chats.
     */
    private static final String CREATE_CONTACT_CHATS_TABLE =
            "CREATE TABLE kisiler_sohbetler(" + COLUMN_ID + " INTEGER PRIMARY KEY ," +
                    "kisi_id INTEGER," +
                    "sohbet_id INTEGER," +
                    "created_at DATETIME" + ")";


    /**
     * Version 1; raising DATABASE_VERSION makes onUpgrade drop and recreate every table, which
     * removes all stored data.
     */
    public ChatDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns local time as yyyy-MM-dd HH:mm:ss text; fixed-width fields ordered from the largest
     * unit down are what let the ORDER BY in getChats sort this text in time order.
     */
    private String currentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Overwrites every message column of the row whose id equals message.getMessageId() and
     * returns the number of rows changed, which is 0 when no row matches; created_at keeps its
     * original value.
     */
    public int updateMessage(ChatMessage message) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_MESSAGE, message.getText());
        values.put(COLUMN_SENDER, message.getSender());
        values.put(COLUMN_SENT_AT, message.getSentAt());
        values.put(COLUMN_DELIVERY_STATUS, message.getDeliveryStatus());
        values.put(COLUMN_PHOTO, message.getPhoto());
        values.put(COLUMN_HEART, message.getHeart());
        values.put(COLUMN_USER_ID, message.getUserId()
        );values.put(COLUMN_USER_NAME, message.getUserName());
        values.put(COLUMN_USER_PHOTO, message.getUserPhoto());

        System.out.println("update mesaj" +message);

        return db.update("mesajlar", values, COLUMN_ID + " = ?",
                new String[]{String.valueOf(message.getMessageId())});
    }

    /**
     * Writes the contact's name and photo, then rewrites the messages tied to that contact; it
     * returns 1 whether or not any row changed.
     */
    public int updateContact(Contact contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_NAME, contact.getName());
        values.put(COLUMN_CONTACT_PHOTO, contact.getPhoto());

        System.out.println("update kisi" +contact);

        db.update("kisiler", values, COLUMN_ID + " = ?",
                new String[]{String.valueOf(contact.getContactId())});

        // Messages are matched by the text form of the id, so renaming contact 7 rewrites each
        // message stored with user_id "7" and carries the new name and photo into it.
        List<ChatMessage> getMessages = this.getMessagesByUserId(String.valueOf(contact.getContactId()));
        for (ChatMessage message : getMessages) {
            message.setUserName(contact.getName());
            message.setUserPhoto(contact.getPhoto());
            this.updateMessage(message);
        }

        return 1;
    }

    /**
     * Adds one link row and returns its id; because the table has no unique constraint, linking
     * the same pair twice stores two rows.
     */
    public long linkContactToChat(long kisiId, long sohbetId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("kisi_id", kisiId);
        values.put("sohbet_id", sohbetId);
        values.put("created_at", currentTimestamp());

        return db.insert("kisiler_sohbetler", null, values);
    }

    /**
     * Inserts the message, then links its new id to each chat id in sohbetIds and returns that id;
     * with an empty array the message is stored unlinked and getMessagesByChat never returns it.
     */
    public long insertMessage(ChatMessage message, long[] sohbetIds) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_MESSAGE, message.getText());
        values.put(COLUMN_SENDER, message.getSender());
        values.put(COLUMN_SENT_AT, message.getSentAt());
        values.put(COLUMN_DELIVERY_STATUS, message.getDeliveryStatus());
        values.put(COLUMN_PHOTO, message.getPhoto());
        values.put(COLUMN_HEART, message.getHeart());
        values.put(COLUMN_USER_ID, message.getUserId()
        );values.put(COLUMN_USER_NAME, message.getUserName());
        values.put(COLUMN_USER_PHOTO, message.getUserPhoto());
        values.put("created_at", currentTimestamp());

        // This generated row id is the value that links, updates and deletes refer to later.
        long mesajId = db.insert("mesajlar", null, values);

        System.out.println("create mesaj" +message);

        for (long sohbetId : sohbetIds) {
            this.linkMessageToChat(mesajId, sohbetId);
        }

        return mesajId;
    }

    /**
     * Appends a row instead of updating one, so the table keeps every name saved.
     */
    public long insertAppName(AppName appName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_APP_NAME, appName.getName());

        values.put("created_at", currentTimestamp());

        return db.insert("application_name", null, values);
    }

    /**
     * Follows the same insert-then-link order as insertMessage, using kisiler_sohbetler; the
     * contact's own id field is not written, and the id the database assigns is returned.
     */
    public long insertContact(Contact contact, long[] sohbetIds) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_NAME, contact.getName());
        values.put(COLUMN_CONTACT_PHOTO, contact.getPhoto());
        values.put("created_at", currentTimestamp());

        long kisiId = db.insert("kisiler", null, values);

        System.out.println("create kisi" +contact);

        for (long sohbetId : sohbetIds) {
            this.linkContactToChat(kisiId, sohbetId);
        }

        return kisiId;
    }

    /**
     * Creates no link rows; messages and contacts join this chat only when their own insert or
     * link call is given the returned id.
     */
    public long insertChat(Chat chat) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_CHAT_TYPE, chat.getType());
        values.put(COLUMN_CHAT_NAME, chat.getName());
        values.put(COLUMN_CHAT_PHOTO, chat.getPhoto());
        values.put(COLUMN_READ, chat.getRead());
        values.put("created_at", currentTimestamp());

        long insertNewChatId = db.insert("sohbetler", null, values);

        System.out.println("create yeni sohbet" +chat);

        return insertNewChatId;
    }

    /**
     * Starts from the AppName default and overwrites it with each row in turn, so the result is
     * the last row read, or the default when the table is empty.
     */
    public AppName getAppName() {
        AppName appName = new AppName();
        String selectQuery = "SELECT  * FROM application_name";
        Log.e("Valfi_Database_Helper_Sandi", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                appName.setName(c.getString(c.getColumnIndex(COLUMN_APP_NAME)));
            } while (c.moveToNext());
        }
        c.close();
        return appName;
    }

    /**
     * Joins mesajlar to the link table and the chat row and returns an empty list when the chat
     * has no links; the query has no ORDER BY, so the row order is not fixed.
     */
    public List<ChatMessage> getMessagesByChat(int chatId) {
        List<ChatMessage> convos = new ArrayList<>();
        // The chat id goes into the SQL as a quoted literal, and SQLite's integer affinity on the
        // id column makes '5' match chat 5.
        String selectQuery = "SELECT  td.* FROM mesajlar td, sohbetler tg, mesajlar_sohbetler tt WHERE tg." +
                COLUMN_ID + " = '" + chatId + "'" + " AND tg." + COLUMN_ID + " = tt.sohbet_id AND td." + COLUMN_ID + " = tt.mesaj_id";
        Log.e("Valfi_Database_Helper_Sandi", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                ChatMessage message = new ChatMessage();
                // td.* returns only mesajlar columns, so id here is the message id, not the chat
                // id or the link id.
                message.setMessageId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                message.setText(c.getString(c.getColumnIndex(COLUMN_MESSAGE)));
                message.setSender(c.getString(c.getColumnIndex(COLUMN_SENDER)));
                message.setSentAt(c.getString(c.getColumnIndex(COLUMN_SENT_AT)));
                message.setDeliveryStatus(c.getString(c.getColumnIndex(COLUMN_DELIVERY_STATUS)));
                message.setPhoto(c.getString(c.getColumnIndex(COLUMN_PHOTO)));
                message.setHeart(c.getString(c.getColumnIndex(COLUMN_HEART)));
                message.setUserId(c.getString(c.getColumnIndex(COLUMN_USER_ID)));
                message.setUserName(c.getString(c.getColumnIndex(COLUMN_USER_NAME)));
                message.setUserPhoto(c.getString(c.getColumnIndex(COLUMN_USER_PHOTO)));

                convos.add(message);
            } while (c.moveToNext());
        }
        c.close();
        return convos;
    }

    /**
     * Selects messages whose user_id equals the bound text userId; the contact update and delete
     * paths use it to find a contact's messages in every chat.
     */
    public List<ChatMessage> getMessagesByUserId(String userId) {
        List<ChatMessage> convos = new ArrayList<>();
        String selectQuery = "SELECT  * FROM mesajlar WHERE " +
                COLUMN_USER_ID + " = ?";
        Log.e("Valfi_Database_Helper_Sandi", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{userId});

        if (c.moveToFirst()) {
            do {
                ChatMessage message = new ChatMessage();
                message.setMessageId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                message.setText(c.getString(c.getColumnIndex(COLUMN_MESSAGE)));
                message.setSender(c.getString(c.getColumnIndex(COLUMN_SENDER)));
                message.setSentAt(c.getString(c.getColumnIndex(COLUMN_SENT_AT)));
                message.setDeliveryStatus(c.getString(c.getColumnIndex(COLUMN_DELIVERY_STATUS)));
                message.setPhoto(c.getString(c.getColumnIndex(COLUMN_PHOTO)));
                message.setHeart(c.getString(c.getColumnIndex(COLUMN_HEART)));
                message.setUserId(c.getString(c.getColumnIndex(COLUMN_USER_ID)));
                message.setUserName(c.getString(c.getColumnIndex(COLUMN_USER_NAME)));
                message.setUserPhoto(c.getString(c.getColumnIndex(COLUMN_USER_PHOTO)));

                convos.add(message);

                System.out.println("getmesajlar" +message);
            } while (c.moveToNext());
        }
        c.close();
        return convos;
    }

    /**
     * Removes every chat link for the message and leaves the message row in place.
     */
    public void deleteMessageChatLinks(long mesajId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("mesajlar_sohbetler", "mesaj_id = ?",
                new String[] { String.valueOf(mesajId) });
    }

    /**
     * When shouldDeleteMessagesAndContacts is true, also removes every message and contact linked to
     * the chat, even ones linked to other chats too. With false, only the chat row goes.
     */
    public void deleteChat(Chat chat, boolean shouldDeleteMessagesAndContacts) {
        SQLiteDatabase db = this.getWritableDatabase();

        if (shouldDeleteMessagesAndContacts) {
            // Messages are read before any delete because the join needs link rows that
            // deleteMessage removes.
            List<ChatMessage> allMessagesByChat = getMessagesByChat(chat.getChatId());
            for (ChatMessage message : allMessagesByChat) {
                deleteMessage(message.getMessageId());
                System.out.println("delete yeni sohbet mesajları" + message);
            }

            for (ChatMessage message : allMessagesByChat) {
                deleteMessageChatLinks(message.getMessageId());
                System.out.println("delete birlesik mesajları" + message);
            }

            // Each deleteContact here also deletes every message whose user_id is that contact's
            // id, including messages linked to other chats.
            List<Contact> allContactsByChat = getContactsByChat(chat.getChatId());
            for (Contact contact : allContactsByChat) {
                deleteContact(contact.getContactId());
                System.out.println("delete yeni sohbet kisileri" + contact);
            }

            for (Contact contact : allContactsByChat) {
                deleteContactChatLinks(contact.getContactId());
                System.out.println("delete birlesik kisileri" + contact);
            }
        }

        // Deleted last because both lookups above join on this chat row; removing it first would
        // make them return nothing.
        db.delete("sohbetler", COLUMN_ID + " = ?", new String[] { String.valueOf(chat.getChatId()) });
    }

    /**
     * Updates the row matching chat.getChatId() and returns the number of rows changed.
     */
    public int updateChat(Chat chat) {
        // created_at is not written, so the chat keeps its place in the getChats order.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_CHAT_TYPE, chat.getType());
        values.put(COLUMN_CHAT_NAME, chat.getName());
        values.put(COLUMN_CHAT_PHOTO, chat.getPhoto());
        values.put(COLUMN_READ, chat.getRead());

        System.out.println("update yeni sohbet" +chat);

        return db.update("sohbetler", values, COLUMN_ID + " = ?",
                new String[]{String.valueOf(chat.getChatId())});
    }

    /**
     * Returns the new link row id, or -1 when SQLite rejects the insert.
     */
    public long linkMessageToChat(long mesajId, long sohbetId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("mesaj_id", mesajId);
        values.put("sohbet_id", sohbetId);
        values.put("created_at", currentTimestamp());

        return db.insert("mesajlar_sohbetler", null, values);
    }

    /**
     * Reads every contact without a filter or ordering; an empty table gives an empty list.
     */
    public List<Contact> getContacts() {
        List<Contact> contacts = new ArrayList<>();
        String selectQuery = "SELECT  * FROM kisiler";
        Log.e("Valfi_Database_Helper_Sandi", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                Contact contact = new Contact();
                contact.setContactId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                contact.setName(c.getString(c.getColumnIndex(COLUMN_CONTACT_NAME)));
                contact.setPhoto(c.getString(c.getColumnIndex(COLUMN_CONTACT_PHOTO)));

                contacts.add(contact);

                System.out.println("getmesajlar" +contact);
            } while (c.moveToNext());
        }
        c.close();
        return contacts;
    }

    /**
     * Uses the same join pattern as getMessagesByChat, through kisiler_sohbetler; a contact linked
     * to the chat twice appears twice in the list.
     */
    public List<Contact> getContactsByChat(int chatId) {
        List<Contact> contacts = new ArrayList<>();
        String selectQuery = "SELECT  td.* FROM kisiler td, sohbetler tg, kisiler_sohbetler tt WHERE tg." +
                COLUMN_ID + " = '" + chatId + "'" + " AND tg." + COLUMN_ID + " = tt.sohbet_id AND td." + COLUMN_ID + " = tt.kisi_id";
        Log.e("Valfi_Database_Helper_Sandi", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                Contact contact = new Contact();
                contact.setContactId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                contact.setName(c.getString(c.getColumnIndex(COLUMN_CONTACT_NAME)));
                contact.setPhoto(c.getString(c.getColumnIndex(COLUMN_CONTACT_PHOTO)));

                contacts.add(contact);
            } while (c.moveToNext());
        }
        c.close();
        return contacts;
    }

    /**
     * Removes every chat link for the contact and leaves the contact row in place.
     */
    public void deleteContactChatLinks(long kisiId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("kisiler_sohbetler", "kisi_id = ?",
                new String[] { String.valueOf(kisiId) });
    }

    /**
     * Newest first by the created_at text; chats created within the same second have no set order
     * among themselves.
     */
    public List<Chat> getChats() {
        List<Chat> chats = new ArrayList<>();
        String selectQuery = "SELECT  * FROM sohbetler ORDER BY created_at DESC";
        Log.e("Valfi_Database_Helper_Sandi", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                Chat chat = new Chat();
                chat.setChatId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                chat.setType(c.getString((c.getColumnIndex(COLUMN_CHAT_TYPE))));
                chat.setName(c.getString(c.getColumnIndex(COLUMN_CHAT_NAME)));
                chat.setPhoto(c.getString(c.getColumnIndex(COLUMN_CHAT_PHOTO)));
                chat.setRead(c.getString(c.getColumnIndex(COLUMN_READ)));
                chats.add(chat);
            } while (c.moveToNext());
        }
        c.close();
        return chats;
    }

    /**
     * Removes the contact, its links, every message whose user_id is the contact id as text and
     * those messages' links, then sets SharedState.currentContact to null.
     */
    public void deleteContact(long kisiId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("kisiler", COLUMN_ID + " = ?", new String[] { String.valueOf(kisiId) });
        db.delete("kisiler_sohbetler", "kisi_id = ?", new String[] { String.valueOf(kisiId) });

        System.out.println("delete mesaj" +kisiId);

        // Messages are found by user_id instead of through chat links, so this reaches the
        // contact's messages in every chat.
        List<ChatMessage> getMessages = this.getMessagesByUserId(String.valueOf(kisiId));
        for (ChatMessage message : getMessages) {
            deleteMessage(message.getMessageId());
        }

        for (ChatMessage message : getMessages) {
            deleteMessageChatLinks(message.getMessageId());
        }

        SharedState.currentContact = null;
    }

    /**
     * Deletes the message row and all its links, then sets SharedState.currentMessage to null.
     */
    public void deleteMessage(long mesajId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("mesajlar", COLUMN_ID + " = ?", new String[] { String.valueOf(mesajId) });
        db.delete("mesajlar_sohbetler", "mesaj_id = ?", new String[] { String.valueOf(mesajId) });

        System.out.println("delete mesaj" +mesajId);

        SharedState.currentMessage = null;
    }

    /**
     * Runs only when the database file is first created; any new table must be added both here and
     * to the drop list in onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_MESSAGES_TABLE);
        db.execSQL(CREATE_CHATS_TABLE);
        db.execSQL(CREATE_CONTACTS_TABLE);
        db.execSQL(CREATE_MESSAGE_CHATS_TABLE);
        db.execSQL(CREATE_CONTACT_CHATS_TABLE);
        db.execSQL(CREATE_APP_NAME_TABLE);
    }

    /**
     * Drops all six tables and rebuilds them empty, so any version bump discards every stored
     * chat, message, contact and name.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS mesajlar");
        db.execSQL("DROP TABLE IF EXISTS sohbetler");
        db.execSQL("DROP TABLE IF EXISTS kisiler");
        db.execSQL("DROP TABLE IF EXISTS mesajlar_sohbetler");
        db.execSQL("DROP TABLE IF EXISTS kisiler_sohbetler");
        db.execSQL("DROP TABLE IF EXISTS application_name");

        onCreate(db);
    }
}
