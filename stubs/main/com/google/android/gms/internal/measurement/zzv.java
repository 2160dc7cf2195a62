// Stand-in for Firebase Analytics' internal log callback zzv (the measurement SDK is not served here).
package com.google.android.gms.internal.measurement;

import java.util.List;

/** Where the measurement library sends its log messages: level, text, its arguments and where it came from. */
public interface zzv {
    void zza(zzs level, String message, List args, boolean service, boolean internal);
}
