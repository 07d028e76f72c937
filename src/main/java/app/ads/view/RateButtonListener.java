package app.ads.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Rate button: opens this app's store page, then stops further prompts as its two twins do.
 */
final class RateButtonListener implements View.OnClickListener{
    final Context context;
    final SharedPreferences.Editor editor;
    final MaterialDialog dialog;

    RateButtonListener(Context context, SharedPreferences.Editor editor, MaterialDialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
        if (editor != null) {
            editor.putBoolean("dontshowagain_instaprank", true);
            editor.commit();
        }
        dialog.dismiss();
    }

}
