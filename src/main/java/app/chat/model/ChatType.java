/*
 * Chat kinds SINGLE and GROUP, each carrying a fixed integer code.
 */
package app.chat.model;

public enum ChatType {
    SINGLE(1), GROUP(2);

    public final int code;

    private ChatType(int code)
    {
        this.code=code;
    }

    public int getCode() { return this.code; }
}
