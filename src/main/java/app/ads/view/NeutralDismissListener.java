/*
 * Neutral-button handler for the rating dialog, with the same effect as the negative one: it saves
 * the never-prompt-again flag and closes the dialog.
 */
package app.ads.view;

import android.content.SharedPreferences;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class NeutralDismissListener implements View.OnClickListener{
    final SharedPreferences.Editor editor;
    final MaterialDialog dialog;

    NeutralDismissListener(SharedPreferences.Editor editor, MaterialDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null editor skips saving, which leaves future prompts enabled, but the dismiss still
        // runs.
        if (editor != null) {
            editor.putBoolean("dontshowagain_instaprank", true);
            editor.commit();
        }
        dialog.dismiss();
    }

}
