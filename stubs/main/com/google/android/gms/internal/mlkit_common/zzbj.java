// Stand-in for ML Kit's internal options zzbj (Google's ML Kit is not served here): only the members the app calls.
package com.google.android.gms.internal.mlkit_common;

/** The options that {@link zzbf} built: the value it was given. */
public final class zzbj {
    public final int value;

    zzbj(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "zzbj{" + value + "}";
    }
}
