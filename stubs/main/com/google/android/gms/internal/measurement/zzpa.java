// Stand-in for Firebase Analytics' internal flag reader zzpa (the measurement SDK is not served here):
// its flags hold the values set on it, false or 0 until then; nothing leaves the machine.
package com.google.android.gms.internal.measurement;

public final class zzpa {
    public static volatile long c;

    private zzpa() {
    }

    public static long zzc() {
        return c;
    }
}
