package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final Valfi_Write_Message_Screen_Sandi screen;

    SearchTextWatcher(Valfi_Write_Message_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s and trims it, so whitespace-only input counts as empty.
        if (!screen.messageInput.getText().toString().trim().equals("")) {
            // With text, heart and emoji turn INVISIBLE but keep their space. When empty, the send
            // buttons are GONE and take no space.
            screen.heartImageView.setVisibility(View.INVISIBLE);
            screen.emojiIcon.setVisibility(View.INVISIBLE);
            screen.sendLeftImageView.setVisibility(View.VISIBLE);
            screen.sendRightImageView.setVisibility(View.VISIBLE);
        } else {
            screen.heartImageView.setVisibility(View.VISIBLE);
            screen.emojiIcon.setVisibility(View.VISIBLE);
            screen.sendLeftImageView.setVisibility(View.GONE);
            screen.sendRightImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
