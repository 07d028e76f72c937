/*
 * Mutable holder for one stored message. ChatDatabase copies each field into a mesajlar column on
 * insert and update and rebuilds instances from query rows, taking messageId from the row id.
 */
package app.chat.model;

public class ChatMessage {
    /**
     * Zero until set; updateMessage and deleteMessage find the row by this value, so it must come
     * from a row that was read or inserted.
     */
    private int messageId;
    private String text;
    private String sender;
    private String deliveryStatus;
    private String sentAt;

    private String photo;
    private String heart;
    /**
     * Holds a contact id as text; getMessagesByUserId and the contact update and delete paths in
     * ChatDatabase match on it.
     */
    private String userId;
    /**
     * userName and userPhoto copy the contact's values, and ChatDatabase.updateContact rewrites
     * them whenever that contact changes.
     */
    private String userName;
    private String userPhoto;

    public String getSentAt() {
        return sentAt;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setSentAt(String sentAt) {
        this.sentAt = sentAt;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setDeliveryStatus(String deliveryStatus){
        this.deliveryStatus = deliveryStatus;
    }

    public String getDeliveryStatus(){
        return deliveryStatus;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public String getHeart() {
        return heart;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Lists every field; ChatDatabase prints it when inserting, updating or reading messages by
     * user id.
     */
    @Override
    public String toString() {
        return "Sandi_Mesaj_Yaz_Valfi{" +
                "id=" + messageId +
                ", mesaj='" + text + '\'' +
                ", kimGonderdi='" + sender + '\'' +
                ", gonderilmeZamani='" + sentAt + '\'' +
                ", iletilmeDurumu='" + deliveryStatus + '\'' +
                ", sendFoto='" + photo + '\'' +
                ", valfi_kalp_sandi='" + heart + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userFoto='" + userPhoto + '\'' +
                '}';
    }
}
