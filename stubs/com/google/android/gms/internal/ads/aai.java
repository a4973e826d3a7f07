// Stand-in for the ads SDK's internal start-up (ad service, not rebuilt): lets the app's start-up run, nothing more.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class aai {
    /** Logs an error. */
    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
