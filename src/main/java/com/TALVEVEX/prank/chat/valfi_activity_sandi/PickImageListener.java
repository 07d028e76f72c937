/*
 * Click handler on the edit-message screen that sets the static sendMode to 0 and opens the
 * gallery picker. The result returns to the screen under pickImageRequestCode.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickImageListener implements View.OnClickListener {

    final Valfi_Edit_Message_Screen screen;

    PickImageListener(Valfi_Edit_Message_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // sendMode is static, so this value is shared by every instance of the screen.
        Valfi_Edit_Message_Screen.sendMode = 0;
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        screen.startActivityForResult(i, Valfi_Edit_Message_Screen.pickImageRequestCode);
    }
}
