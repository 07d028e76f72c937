/*
 * One static helper that a screen calls with its window and resources to paint the status bar in
 * R.color.colorPrimaryDark_Indigo.
 */
package app.ads.view;

import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import com.TALVEVEX.prank.chat.R;

/**
 * Colours the status bar of a screen's window with the app's dark primary colour.
 */
public class StatusBarUtil {

    public static void applyStatusBar(Window window, Resources resources) {
        // The colour set below shows only with translucency cleared and system-bar drawing
        // enabled.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(resources.getColor(R.color.colorPrimaryDark_Indigo));
    }
}
