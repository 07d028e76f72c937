/*
 * Click handler that opens the address held in AdStore.current's ads3 name with an ACTION_VIEW
 * intent, and retries through a system chooser when the direct launch finds no handling activity.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.remote.AdStore;

class OpenLinkClickListener implements View.OnClickListener {
    final Valfi_New_Chat_Add_Screen_Sandi activity;

    OpenLinkClickListener(Valfi_New_Chat_Add_Screen_Sandi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The address is trimmed before parsing, and AdStore.current and its ads3 name must be
        // non-null when the click arrives.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdStore.current.getAds3Name().trim().toString())));
        } catch (ActivityNotFoundException unused) {
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(AdStore.current.getAds3Name().trim().toString())), null));
        }
    }
}
