// Stand-in for ML Kit's internal options builder zzbf (Google's ML Kit is not served here): only the members the app calls.
package com.google.android.gms.internal.mlkit_common;

/** Builds the options ({@link zzbj}) of an ML Kit task from the value set with {@link #zza(int)}. */
public final class zzbf {
    private int value;

    public zzbf zza(int value) {
        this.value = value;
        return this;
    }

    public zzbj zzb() {
        return new zzbj(value);
    }
}
