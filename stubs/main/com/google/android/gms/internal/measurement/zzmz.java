// Stand-in for Firebase Analytics' internal flag reader zzmz (the measurement SDK is not served here):
// its flags hold the values set on it, false or 0 until then; nothing leaves the machine.
package com.google.android.gms.internal.measurement;

public final class zzmz {
    public static volatile boolean ar;
    public static volatile boolean e;
    public static volatile boolean am;
    public static volatile long l;
    public static volatile long i;
    public static volatile boolean x;
    public static volatile boolean aw;
    public static volatile boolean ao;
    public static volatile long ac;
    public static volatile long ak;

    private zzmz() {
    }

    public static boolean zzar() {
        return ar;
    }

    public static boolean zze() {
        return e;
    }

    public static boolean zzam() {
        return am;
    }

    public static long zzl() {
        return l;
    }

    public static long zzi() {
        return i;
    }

    public static boolean zzx() {
        return x;
    }

    public static boolean zzaw() {
        return aw;
    }

    public static boolean zzao() {
        return ao;
    }

    public static long zzac() {
        return ac;
    }

    public static long zzak() {
        return ak;
    }
}
