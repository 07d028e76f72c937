// Stand-in for the Google Mobile Ads SDK (not served by any registry): the SDK's logging, written to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLog {
    private static final String TAG = "Ads";

    private AdsLog() {
    }

    /** Logs an error with its cause. */
    public static void e(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    /** Logs a warning. */
    public static void w(String message) {
        Log.w(TAG, message);
    }
}
