// Stand-in for Play services basement's Objects (play-services-basement is not in the build): only the
// member the app calls.
package com.google.android.gms.common.internal;

/** Null-safe equality of two values. */
public final class Objects {
    private Objects() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
