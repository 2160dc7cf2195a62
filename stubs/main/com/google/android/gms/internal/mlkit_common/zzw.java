// Stand-in for ML Kit's internal toString helper zzw (Google's ML Kit is not served here): only the
// members the app calls.
package com.google.android.gms.internal.mlkit_common;

/** Builds "Name{key=value, ...}" from the pairs added with {@link #zza(String, Object)}. */
public final class zzw {
    private final String name;
    private final StringBuilder pairs = new StringBuilder();

    zzw(String name) {
        this.name = name;
    }

    public zzw zza(String key, Object value) {
        if (pairs.length() > 0) pairs.append(", ");
        pairs.append(key).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return name + "{" + pairs + "}";
    }
}
