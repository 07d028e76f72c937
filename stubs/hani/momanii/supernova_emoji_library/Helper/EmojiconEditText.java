// Stand-in for the SuperNova emoji library (hani.momanii.supernova_emoji_library, not served by any registry): an edit text for emoji, which here is the plain EditText (the system font draws emoji).
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {
    public EmojiconEditText(Context context) {
        super(context);
    }

    /**
     * The library's emojicon attributes in attrs go unread here.
     */
    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
