// Stand-in for Firebase Analytics' internal zzr (the measurement SDK is not served here).
package com.google.android.gms.internal.measurement;

/** A handle on the measurement provider that was current when it was made. */
public final class zzr {
    public final Object provider;

    public zzr(Object provider) {
        this.provider = provider;
    }
}
