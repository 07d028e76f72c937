package app.chat.model;

import android.content.Context;

/**
 * The Context argument is never read, so the result does not depend on it.
 */
public class FeatureGate {

    /**
     * Always reports the content as enabled.
     */
    public boolean isEnabled(Context context) {
        return true;
    }
}
