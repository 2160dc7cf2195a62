// Stand-in for Google Play services' Task (play-services-tasks; the app reaches it only through the
// Firebase auth stand-in): a task that is already complete when it is handed out. Only the members
// the app calls; nothing leaves the machine.
package com.google.android.gms.tasks;

import android.app.Activity;

/** The result (or the failure) of one Firebase call; listeners added to it run at once. */
public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        if (exception != null) throw new IllegalStateException("the task failed", exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    /** As addOnCompleteListener; the activity only scopes the listener, and it is not finished here. */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        if (activity == null || !activity.isFinishing()) listener.onComplete(this);
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (isSuccessful()) listener.onSuccess(result);
        return this;
    }
}
