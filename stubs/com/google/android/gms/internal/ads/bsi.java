// Stand-in for the ads SDK's internal start-up (ad service, not rebuilt): lets the app's start-up run, nothing more.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.b.b;

public class bsi {
    public void a() throws RemoteException {
    }

    public void a(kl adapterCreator) throws RemoteException {
    }

    public void a(String appId, b wrapper) throws RemoteException {
    }
}
