// Stand-in for Google Play services' OnCompleteListener (play-services-tasks).
package com.google.android.gms.tasks;

/** Told when a {@link Task} completes, successfully or not. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
