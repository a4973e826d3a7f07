// Stand-in for the Play services object wrapper (ad service, not rebuilt): lets the app's start-up run, nothing more.
package com.google.android.gms.b;

public final class b {
    public static b a(Object wrapped) {
        return new b();
    }
}
