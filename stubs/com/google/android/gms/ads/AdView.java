// Stand-in for the ads SDK's banner view (ad service, not rebuilt). There is no ad network here, so
// every load fails, and the listener is told so on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /** The ads SDK's code for a network error. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
        });
    }
}
