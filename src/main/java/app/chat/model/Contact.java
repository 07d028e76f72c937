/*
 * Data holder for one row of the kisiler table, with an id, a name and a photo string;
 * ChatDatabase builds instances from query rows and prints them through toString.
 */
package app.chat.model;

public class Contact {
    private int contactId;
    private String name;
    private String photo;

    public Contact() {

    }

    public Contact(int contactId, String name, String photo) {
        this.contactId = contactId;
        this.name = name;
        this.photo = photo;
    }

    /**
     * Leaves contactId at zero; insertContact does not write it, since the database assigns the
     * id, and returns that id, so set it from the returned value before updating or deleting the
     * contact.
     */
    public Contact(String name, String photo) {
        this.name = name;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getContactId() {
        return contactId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public String toString() {
        return "Valfi_Kisi_Sandi{" +
                "id=" + contactId +
                ", ad='" + name + '\'' +
                ", kisiFoto='" + photo + '\'' +
                '}';
    }
}
