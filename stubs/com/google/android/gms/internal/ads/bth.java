// Stand-in for the ads SDK's internal start-up (ad service, not rebuilt): lets the app's start-up run, nothing more.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class bth {
    /** The lock for setting up b. */
    public static final Object a = new Object();

    private static final bth instance = new bth();

    public bsi b;

    public static bth a() {
        return instance;
    }

    public void a(Context context) {
    }
}
