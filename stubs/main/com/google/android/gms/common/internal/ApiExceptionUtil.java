// Stand-in for play-services-base's ApiExceptionUtil (not served here; play-services-basement is).
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ApiExceptionUtil {
    private ApiExceptionUtil() {
    }

    /** The exception a failed call with [status] throws. */
    public static ApiException fromStatus(Status status) {
        return new ApiException(status);
    }
}
