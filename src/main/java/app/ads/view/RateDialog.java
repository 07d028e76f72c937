/*
 * Counts launches in its own preferences file and, from the 15th counted launch on, shows a
 * three-button rating dialog until a button saves the never-again flag. showRatePromptIfDue
 * updates the counters and decides when to prompt. showRateDialog builds the dialog and hands the
 * same editor to each button listener. openStorePage opens a store listing.
 */
package app.ads.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

import com.TALVEVEX.prank.chat.R;
import com.afollestad.materialdialogs.DialogAction;

public class RateDialog {

    /**
     * Zero days means only the launch count gates the prompt.
     */
    private static final long DAYS_UNTIL_PROMPT = 0;//Min number of days
    private static final long LAUNCHES_UNTIL_PROMPT = 15;//Min number of launches

    public static void showRatePromptIfDue(Context context)
    {

        SharedPreferences prefs = context.getSharedPreferences("apprater_instaprank", Context.MODE_PRIVATE);
        // Once the flag is set, nothing is counted or shown any more.
        if (prefs.getBoolean("dontshowagain_instaprank", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count_instaprank", 0) + 1;
        editor.putLong("launch_count_instaprank", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch_instaprank", 0);
        // Zero marks a missing first-launch time, so the current time is recorded only once.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch_instaprank", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // With DAYS_UNTIL_PROMPT at 0 the added wait is 0 ms, so this holds whenever the clock
            // is not behind the first launch. Example: a stored count of 14 becomes 15, and the
            // dialog shows on this call and on every later call until a button saves the flag.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(context, editor);
            }
        }

        // Commit after showing: the dialog does not block, so the counters are saved at once and
        // later button clicks commit the flag through the same editor.
        editor.commit();


    }

    private static void showRateDialog(final Context context, final SharedPreferences.Editor editor)
    {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.title(R.string.valfi_rate_dialog_title_sandi);

        builder.content(R.string.valfi_rate_dialog_message_sandi);
        builder.positiveText(R.string.valfi_rate_dialog_ok_sandi);

        builder.negativeText(R.string.valfi_rate_dialog_no_sandi);

        builder.neutralText(R.string.valfi_rate_dialog_cancel_sandi);

        builder.positiveColor(Color.parseColor("#FF4081"));
        builder.negativeColor(Color.parseColor("#FF4081"));
        builder.neutralColor(Color.parseColor("#FF4081"));

        // Listeners are attached after show(), since show() is what returns the dialog whose
        // buttons are wired.
        final MaterialDialog dialog = builder.show();


        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new RateButtonListener(context,editor,dialog));

        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new EditorDismissListener(editor,dialog));

        dialog.getActionButton(DialogAction.NEUTRAL).setOnClickListener(new NeutralDismissListener(editor,dialog));

    }

    /**
     * Opens the store page of the given package: the store app when there is one, else the web page.
     */
    public static void openStorePage(Context context, String packageName)
    {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the market scheme; the web listing uses the same package
            // id.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

}
