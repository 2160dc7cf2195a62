// Stand-in for Firebase Analytics' internal flag reader zznx (the measurement SDK is not served here):
// its flags hold the values set on it, false or 0 until then; nothing leaves the machine.
package com.google.android.gms.internal.measurement;

public final class zznx {
    public static volatile boolean b;

    private zznx() {
    }

    public static boolean zzb() {
        return b;
    }
}
