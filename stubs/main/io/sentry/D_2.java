// Stand-in for Sentry's client (shrunk name D_2; not served here): only the members the app calls; nothing leaves the machine.
package io.sentry;

/** A Sentry client. Nothing is queued for sending here, so a flush has nothing to wait for. */
public interface D_2 {

    /** Flushes queued events, waiting at most the given time in milliseconds. */
    void h(long timeoutMillis);
}
