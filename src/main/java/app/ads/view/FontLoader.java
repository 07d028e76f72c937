/*
 * Loads a Typeface from the sfdm.otf asset, building a new one on every call.
 */
package app.ads.view;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {
    public static Typeface loadFont(Context mContext)
    {

        Typeface Sans = Typeface.createFromAsset(mContext.getAssets(),
                "sfdm.otf");

        return Sans;
    }
}
