/*
 * Joins a video controller delegate with the app's lifecycle callbacks, whichever arrives first:
 * callbacks set early are stored and sent when setDelegate supplies a delegate, and a delegate set
 * early receives callbacks as soon as they are set. Each send wraps the callbacks in a new
 * VideoLifecycleCallbacksWrapper.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.VideoControllerDelegate;
import com.google.android.gms.internal.ads.VideoLifecycleCallbacksWrapper;

public final class VideoController {
    private VideoControllerDelegate delegate;
    private VideoLifecycleCallbacks callbacks;
    /**
     * Lock guarding delegate and callbacks; every read and write of them goes through it.
     */
    private final Object lock = new Object();

    /**
     * Every method has an empty body, so a subclass overrides only the ones it needs.
     */
    public static class VideoLifecycleCallbacks {
        public void a() {
        }

        public void a(boolean z) {
        }

        public void b() {
        }

        public void c() {
        }

        public void d() {
        }
    }

    /**
     * Reading under the lock gives the delegate most recently stored by any thread.
     */
    public final VideoControllerDelegate getDelegate() {
        VideoControllerDelegate controller;
        synchronized (this.lock) {
            controller = this.delegate;
        }
        return controller;
    }

    /**
     * Callbacks are kept even with no controller yet and are sent once setDelegate supplies one.
     */
    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        // Refusing null means that once callbacks are stored they stay non-null, so every later
        // setDelegate re-sends them.
        Preconditions.checkNotNull(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.lock) {
            this.callbacks = callbacks;
            if (this.delegate == null) {
                return;
            }
            try {
                this.delegate.setVideoLifecycleCallbacks(new VideoLifecycleCallbacksWrapper(callbacks));
            } catch (RemoteException e) {
                // A failed remote call is only logged; the callbacks stay stored.
                AdsLog.e("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    public final void setDelegate(VideoControllerDelegate controller) {
        synchronized (this.lock) {
            // A null controller is stored as given; the stored callbacks stay, and the re-send
            // below returns early.
            this.delegate = controller;
            if (this.callbacks != null) {
                // Re-entering the lock here works because Java monitors are reentrant.
                setVideoLifecycleCallbacks(this.callbacks);
            }
        }
    }
}
