/*
 * Global mutable state held in static fields; ChatDatabase sets currentMessage and currentContact
 * to null after deleting a message or contact.
 */
package app.chat.model;

public class SharedState {
    public static Chat currentChat;
    public static ChatMessage currentMessage = new ChatMessage();
    public static Contact currentContact = new Contact();

    public static int unreadCount = 0;

    public static int sendAttempts = 0;
    public static String pendingText = null;

    public static String token = "Y3JlYXRld2hhdHNwcmFua2NoYXQK";

}
