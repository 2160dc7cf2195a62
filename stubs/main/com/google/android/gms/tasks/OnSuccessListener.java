// Stand-in for Google Play services' OnSuccessListener (play-services-tasks).
package com.google.android.gms.tasks;

/** Told the result of a {@link Task} that succeeded. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
