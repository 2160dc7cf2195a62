// Stand-in for Sentry's AppLifecycleIntegration (not served here): only the members the app calls; nothing leaves the machine.
package io.sentry.android.core;

/** Watches the app's lifecycle for sessions; the stand-in only records that watching began. */
public class AppLifecycleIntegration {

    private volatile boolean observing;

    /** Starts watching the app's lifecycle. */
    public void g() {
        observing = true;
    }
}
