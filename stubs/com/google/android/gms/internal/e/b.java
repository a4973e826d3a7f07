// Stand-in for a Play services measurement type (not rebuilt): only named by measurement.a.a.
package com.google.android.gms.internal.e;

public final class b {
}
