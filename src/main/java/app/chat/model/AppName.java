/*
 * Holds one display name, which starts as a built-in default unless the constructor or setter
 * supplies another; ChatDatabase saves and loads it through the application_name table.
 */
package app.chat.model;

public class AppName {
    private String name = "PrankGram";

    public AppName() {}

    public AppName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Valfi_Application_Name_Sandi{" +
                "name='" + name + '\'' +
                '}';
    }
}
