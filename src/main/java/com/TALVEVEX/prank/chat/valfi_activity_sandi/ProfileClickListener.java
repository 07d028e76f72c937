/*
 * Photo tap handler of the edit-chat screen: it asks the system for an image from external media
 * and routes the answer back to that screen.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Tapping the chat photo opens the gallery; the picked image returns under
 * REQUEST_PICK_IMAGE_FOR_NEW_CHAT, which sets the chat photo.
 */
class ProfileClickListener implements View.OnClickListener {
    final Valfi_Edit_Chat_Screen_Sandi screen;
    ProfileClickListener(Valfi_Edit_Chat_Screen_Sandi screen) {
        this.screen = screen;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image arrives in the screen's onActivityResult, not here.
        screen.startActivityForResult(intent, Valfi_Edit_Chat_Screen_Sandi.REQUEST_PICK_IMAGE_FOR_NEW_CHAT);
    }
}
