/*
 * Holds one reference of type b, assigned once at construction.
 */
package com.google.android.gms.measurement.a;

import com.google.android.gms.internal.e.b;

public final class a {
    public final b a;

    public a(b value) {
        this.a = value;
    }
}
