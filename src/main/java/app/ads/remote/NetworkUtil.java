/*
 * Treats the device as online only when an active network exists and reports itself both available
 * and connected.
 */
package app.ads.remote;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {

    public static boolean isOnline(Context mContext) {
        ConnectivityManager cm =
                (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }
}
