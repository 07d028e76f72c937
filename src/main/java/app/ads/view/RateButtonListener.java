/*
 * Click handler on the rate dialog's rate button; it opens the store page for this app's own
 * package name, records the do-not-show flag and closes the dialog.
 */
package app.ads.view;

import android.content.Context;
import android.content.SharedPreferences;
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
        RateDialog.openStorePage(context, context.getPackageName());
        // With a null editor the flag is not saved, but the store page still opens and the dialog
        // still closes.
        if (editor != null) {
            editor.putBoolean("dontshowagain_instaprank", true);
            editor.commit();
        }
        dialog.dismiss();
    }

}
