package app.ads.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import c.b.a.l;

import com.TALVEVEX.prank.chat.R;

public class RateDialog {

    private static final long DAYS_UNTIL_PROMPT = 0;//Min number of days
    private static final long LAUNCHES_UNTIL_PROMPT = 15;//Min number of launches

    public static void showRatePromptIfDue(Context context)
    {

        SharedPreferences prefs = context.getSharedPreferences("apprater_instaprank", 0);
        if (prefs.getBoolean("dontshowagain_instaprank", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count_instaprank", 0) + 1;
        editor.putLong("launch_count_instaprank", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch_instaprank", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch_instaprank", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(context, editor);
            }
        }

        editor.commit();


    }

    private static void showRateDialog(final Context context, final SharedPreferences.Editor editor)
    {
        l.a_2 builder = new l.a_2(context);

        builder.i(R.string.valfi_rate_dialog_title_sandi);

        builder.b(R.string.valfi_rate_dialog_message_sandi);
        builder.h(R.string.valfi_rate_dialog_ok_sandi);

        builder.d(R.string.valfi_rate_dialog_no_sandi);

        builder.f(R.string.valfi_rate_dialog_cancel_sandi);

        builder.g(Color.parseColor("#FF4081"));
        builder.c(Color.parseColor("#FF4081"));
        builder.e(Color.parseColor("#FF4081"));

        final l dialog = builder.c();


        dialog.a(c.b.a.c_2.POSITIVE).setOnClickListener(new RateButtonListener(context,editor,dialog));

        dialog.a(c.b.a.c_2.NEGATIVE).setOnClickListener(new EditorDismissListener(editor,dialog));

        dialog.a(c.b.a.c_2.NEUTRAL).setOnClickListener(new NeutralDismissListener(editor,dialog));

    }

}
