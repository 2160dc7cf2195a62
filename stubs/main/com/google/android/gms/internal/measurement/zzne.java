// Stand-in for Firebase Analytics' internal flag reader zzne (the measurement SDK is not served here):
// its flags hold the values set on it, false or 0 until then; nothing leaves the machine.
package com.google.android.gms.internal.measurement;

public final class zzne {
    public static volatile boolean b;

    private zzne() {
    }

    public static boolean zzb() {
        return b;
    }
}
