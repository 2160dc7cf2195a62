// Stand-in for Firebase Analytics' internal log level zzs (the measurement SDK is not served here).
package com.google.android.gms.internal.measurement;

/** The level of a message the measurement library logs through a {@link zzv}. */
public enum zzs {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
