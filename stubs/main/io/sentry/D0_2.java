// Stand-in for Sentry's per-thread client holder (shrunk name D0_2; not served here): only the members the app calls; nothing leaves the machine.
package io.sentry;

public final class D0_2 {

    /** The current thread's client; nothing sets one here. */
    public static final ThreadLocal<D_2> a = new ThreadLocal<>();

    private D0_2() {
    }
}
