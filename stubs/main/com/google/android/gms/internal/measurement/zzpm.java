// Stand-in for Firebase Analytics' internal flag reader zzpm (the measurement SDK is not served here):
// its flags hold the values set on it, false or 0 until then; nothing leaves the machine.
package com.google.android.gms.internal.measurement;

public final class zzpm {
    public static volatile boolean a;

    private zzpm() {
    }

    public static boolean zza() {
        return a;
    }
}
