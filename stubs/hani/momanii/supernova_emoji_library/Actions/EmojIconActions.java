// Stand-in for the SuperNova emoji library (hani.momanii.supernova_emoji_library, not served by any registry): the emoji picker popup (its EmojIconActions). Once enabled, tapping the icon toggles a row of a few emoji shown just
// above the input row; tapping one puts it into the edit text at the cursor.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class EmojIconActions {
    /** Told when the picker opens and closes. */
    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClose();
    }

    /**
     * Eight emoji in one row, where the library's picker offers many emoji in tabbed categories.
     */
    private static final int[] EMOJI = {0x1F600, 0x1F602, 0x1F60D, 0x1F622, 0x1F620, 0x1F44D, 0x1F389, 0x1F525};

    private final View row;
    private final EditText editText;
    private final ImageView icon;
    private final PopupWindow popup;
    private int keyboardIcon;
    private int emojiIcon;
    private boolean enabled;
    private KeyboardListener listener;

    /** row: the input row the picker opens above; icon: the view that toggles it. */
    public EmojIconActions(Context context, View row, EditText editText, ImageView icon) {
        this.row = row;
        this.editText = editText;
        this.icon = icon;
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout picker = new LinearLayout(context);
        picker.setBackgroundColor(Color.WHITE);
        for (int codePoint : EMOJI) {
            TextView emoji = new TextView(context);
            emoji.setText(new String(Character.toChars(codePoint)));
            emoji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            emoji.setGravity(Gravity.CENTER);
            emoji.setPadding(0, pad, 0, pad);
            emoji.setOnClickListener(v -> insert(((TextView) v).getText()));
            picker.addView(emoji, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        popup = new PopupWindow(picker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOnDismissListener(() -> {
            showIcon();
            if (listener != null) {
                listener.onKeyboardClose();
            }
        });
        // The picker goes when the screen does.
        row.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                popup.dismiss();
            }
        });
    }

    /** The icon's drawables: the keyboard one while the picker is open, the emoji one while closed. */
    public void setIconsIds(int keyboardIconRes, int emojiIconRes) {
        keyboardIcon = keyboardIconRes;
        emojiIcon = emojiIconRes;
        if (enabled) {
            showIcon();
        }
    }

    /** Enables the picker: the icon now toggles it. */
    public void ShowEmojIcon() {
        enabled = true;
        showIcon();
        icon.setOnClickListener(v -> {
            if (popup.isShowing()) {
                popup.dismiss();
            } else {
                open();
            }
        });
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    private void open() {
        if (row.getWindowToken() == null) {
            return; // not on screen
        }
        View picker = popup.getContentView();
        picker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The picker opens just above the row, while the library's popup takes the soft keyboard's
        // place at the bottom of the screen.
        popup.showAsDropDown(row, 0, -(row.getHeight() + picker.getMeasuredHeight()));
        showIcon();
        if (listener != null) {
            // This fires for the picker here, whereas the library calls it as the soft keyboard
            // opens or closes.
            listener.onKeyboardOpen();
        }
    }

    private void showIcon() {
        int res = popup.isShowing() ? keyboardIcon : emojiIcon;
        if (res != 0) {
            icon.setImageResource(res);
        }
    }

    /** Replaces the selection (or inserts at the cursor, or at the end when there is none). */
    private void insert(CharSequence emoji) {
        Editable text = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0) {
            start = end = text.length();
        }
        text.replace(start, end, emoji);
        editText.setSelection(start + emoji.length());
    }
}
