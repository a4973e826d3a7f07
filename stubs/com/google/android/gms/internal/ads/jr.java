// Stand-in for the ads SDK's internal start-up (ad service, not rebuilt): lets the app's start-up run, nothing more.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

public final class jr {
    public static void a(Context context, String appId, Bundle settings) {
    }
}
