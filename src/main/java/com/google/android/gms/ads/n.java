package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.Hia;
import com.google.android.gms.internal.ads.Sk;
import com.google.android.gms.internal.ads.Wha;

public final class n {
    private Wha b;
    private a_2 c;
    /**
     * Lock guarding b and c; every read and write of them goes through it.
     */
    private final Object a = new Object();

    public static class a_2 {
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

    public final Wha a() {
        Wha wha;
        synchronized (this.a) {
            wha = this.b;
        }
        return wha;
    }

    /**
     * Callbacks are kept even with no controller yet and are sent once a(Wha) supplies one.
     */
    public final void a(a_2 callbacks) {
        Preconditions.checkNotNull(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.a) {
            this.c = callbacks;
            if (this.b == null) {
                return;
            }
            try {
                this.b.a(new Hia(callbacks));
            } catch (RemoteException e) {
                // A failed remote call is only logged; the callbacks stay stored.
                Sk.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    public final void a(Wha controller) {
        synchronized (this.a) {
            this.b = controller;
            if (this.c != null) {
                // Re-entering the lock here works because Java monitors are reentrant.
                a(this.c);
            }
        }
    }
}
