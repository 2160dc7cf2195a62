// R8's name for play-services-basement's Preconditions, as the app's merged lambda calls it.
package com.google.android.gms.common.internal;

public final class n_2 {
    private n_2() {
    }

    /** checkNotNull: the reference, or a NullPointerException when it is null. */
    public static <T> T j(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
