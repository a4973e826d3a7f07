// Stand-in for the ads SDK's internal start-up (ad service, not rebuilt): lets the app's start-up run, nothing more.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class bqv {
    public bqv(bqp client, Context context) {
    }

    /** Creates the settings manager. */
    public bsi a(Context context, boolean remote) {
        return new bsi();
    }
}
