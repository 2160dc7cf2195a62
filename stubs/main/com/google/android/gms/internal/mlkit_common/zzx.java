// Stand-in for ML Kit's internal zzx (Google's ML Kit is not served here): only the member the app calls.
package com.google.android.gms.internal.mlkit_common;

/** Starts a toString helper ({@link zzw}) for the named class. */
public final class zzx {
    private zzx() {
    }

    public static zzw zzb(String name) {
        return new zzw(name);
    }
}
