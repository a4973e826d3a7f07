// Stand-in for the ads SDK's listener (ad service, not rebuilt): a() an ad loaded, b() an ad closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
