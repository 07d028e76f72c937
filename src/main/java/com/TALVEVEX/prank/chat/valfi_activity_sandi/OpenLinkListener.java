/*
 * Click handler on the edit-chat screen that opens the address stored as AdStore.current's ads3
 * name with a view intent.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.remote.AdStore;

class OpenLinkListener implements View.OnClickListener {
    final Valfi_Edit_Chat_Screen_Sandi screen;

    OpenLinkListener(Valfi_Edit_Chat_Screen_Sandi screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        try {
            // The stored value is trimmed, so surrounding whitespace is not part of the parsed
            // URI.
            screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdStore.current.getAds3Name().trim().toString())));
        } catch (ActivityNotFoundException anfe) {
            // Used when no activity handles the plain intent: the same intent is retried inside a
            // system chooser with no title.
            screen.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(AdStore.current.getAds3Name().trim().toString())), null));
        }
    }
}
