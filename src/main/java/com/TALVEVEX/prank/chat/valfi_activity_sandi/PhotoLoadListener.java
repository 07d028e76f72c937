/*
 * Holds a context from its creator; each callback ignores its arguments and answers with a fixed
 * value.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of the photo loads. Both callbacks return false, so Glide itself shows the loaded
 * image, or the placeholder when the load fails.
 */
class PhotoLoadListener implements RequestListener<Drawable> {
    final Context context;
    PhotoLoadListener(Context context) {
        this.context = context;
    }
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning true would tell Glide the failure is handled and stop it from setting the
        // error drawable itself.
        return false;
    }
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // False here lets Glide put the drawable on the target as it normally does.
        return false;
    }
}
