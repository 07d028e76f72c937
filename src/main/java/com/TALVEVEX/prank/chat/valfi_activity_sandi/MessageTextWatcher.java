/*
 * Text watcher on the writing screen's message field that swaps the input bar's icons as the text
 * changes; only onTextChanged acts, and the two send buttons always share one visibility, as do
 * the heart and emoji icons.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MessageTextWatcher implements TextWatcher {

    final Valfi_Write_Message_Screen_Sandi screen;

    MessageTextWatcher(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s and trims it, so whitespace-only input counts as empty.
        if (!screen.ed_message.getText().toString().trim().equals("")) {
            // With text, heart and emoji turn INVISIBLE but keep their space. When empty, the send
            // buttons are GONE and take no space.
            screen.img_heart.setVisibility(View.INVISIBLE);
            screen.img_emoji_icon.setVisibility(View.INVISIBLE);
            screen.img_send_left.setVisibility(View.VISIBLE);
            screen.img_send_right.setVisibility(View.VISIBLE);
        } else {
            // Reached for empty or whitespace-only text, e.g. three spaces; then heart and emoji
            // show and both send buttons go GONE.
            screen.img_heart.setVisibility(View.VISIBLE);
            screen.img_emoji_icon.setVisibility(View.VISIBLE);
            screen.img_send_left.setVisibility(View.GONE);
            screen.img_send_right.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
