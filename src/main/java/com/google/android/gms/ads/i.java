package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.gia;
import com.google.android.gms.internal.ads.vga;

/**
 * Delegates calls to a gia built from the given context.
 */
public final class i {
    private final gia a;

    public i(Context context) {
        this.a = new gia(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final Bundle a() {
        return this.a.a();
    }

    /**
     * Null clears both listener slots. A listener that is also a vga fills the second slot too,
     * and any other listener leaves that slot as it was.
     */
    public final void a(b_2 listener) {
        this.a.a(listener);
        if (listener != null && (listener instanceof vga)) {
            this.a.a((vga) listener);
        } else if (listener == null) {
            this.a.a((vga) null);
        }
    }

    /**
     * Only the object from request.a() is handed on.
     */
    public final void a(d_2 request) {
        this.a.a(request.a());
    }

    public final void a(com.google.android.gms.ads.g.a_2 eventListener) {
        this.a.a(eventListener);
    }

    public final void a(com.google.android.gms.ads.g.d_2 rewardListener) {
        this.a.a(rewardListener);
    }

    public final void a(String str) {
        this.a.a(str);
    }

    public final void a(boolean z) {
        this.a.a(z);
    }

    public final void b(boolean z) {
        this.a.b(z);
    }

    public final boolean b() {
        return this.a.b();
    }

    public final void c() {
        this.a.c();
    }
}
