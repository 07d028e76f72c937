/*
 * Photo tap handler of the new-chat screen; it starts an image pick from external media for the
 * activity it was built with.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Tapping the chat photo opens the gallery; the picked image returns under profilePickRequest.
 */
class ProfileImageClickListener implements View.OnClickListener {
    final Valfi_New_Chat_Add_Screen_Sandi activity;
    ProfileImageClickListener(Valfi_New_Chat_Add_Screen_Sandi activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The result reaches the activity's onActivityResult with this request code; this listener
        // never sees it.
        activity.startActivityForResult(intent, Valfi_New_Chat_Add_Screen_Sandi.profilePickRequest);
    }
}
