// Stand-in for Firebase Analytics' internal flag reader zzod (the measurement SDK is not served here):
// its flags hold the values set on it, false or 0 until then; nothing leaves the machine.
package com.google.android.gms.internal.measurement;

public final class zzod {
    public static volatile boolean a;

    private zzod() {
    }

    public static boolean zza() {
        return a;
    }
}
