// Stand-in for Sentry's options with a flush timeout (shrunk name e1_2; not served here): only the members the app calls; nothing leaves the machine.
package io.sentry;

/** Options that carry the flush timeout; nothing sets one here, so it is 0 (do not wait). */
public class e1_2 {

    private long flushTimeoutMillis;

    public long getFlushTimeoutMillis() {
        return flushTimeoutMillis;
    }
}
