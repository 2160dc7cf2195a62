// Stand-in for Firebase Messaging's WithinAppServiceConnection (not served here): only the members the app calls;
// nothing leaves the machine.
package com.google.firebase.messaging;

import android.content.Intent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The connection to the app's messaging service; it hands intents to the service as {@link a_2} requests. */
public final class T_2 {

    private T_2() {
    }

    /** One intent for the service ({@code a}) and the result that says it was handled ({@code b}). */
    public static final class a_2 {
        public final Intent a;
        public final PendingResult b = new PendingResult();

        public a_2(Intent intent) {
            this.a = intent;
        }
    }

    /** Completes once; whoever waits on it stops waiting then. */
    public static final class PendingResult {
        private final CountDownLatch done = new CountDownLatch(1);
        private Object result;

        /** False when it was already complete. */
        public synchronized boolean trySetResult(Object value) {
            if (done.getCount() == 0) {
                return false;
            }
            result = value;
            done.countDown();
            return true;
        }

        /** Waits up to the timeout; true when it completed. */
        public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
            return done.await(timeout, unit);
        }

        public synchronized Object getResult() {
            return result;
        }
    }
}
