/*
 * Plain data holder for one row of the sohbetler table: an integer id plus type, name, photo and
 * read values, all kept as strings and filled in by ChatDatabase.
 */
package app.chat.model;

public class Chat {
    /**
     * Matches the sohbetler id column; ChatDatabase.updateChat, deleteChat and the by-chat queries
     * select rows by this value, so it must come from a stored row.
     */
    private int chatId;
    private String type;
    private String name;
    private String photo;
    private String read;

    public String getPhoto() {
        return photo;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getChatId() {
        return chatId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getRead() {
        return read;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
