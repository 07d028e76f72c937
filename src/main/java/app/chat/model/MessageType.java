/*
 * Message kinds MESSAGE, PHOTO and KALP, mapped to integer codes 0, 1 and 2.
 */
package app.chat.model;

public enum MessageType {
    MESSAGE(0), PHOTO(1), KALP(2);

    public final int code;

    private MessageType(int code)
    {
        this.code=code;
    }

    public int getCode() { return this.code; }
}
