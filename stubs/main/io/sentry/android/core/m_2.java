// Stand-in for a Sentry Android integration that attaches to the scopes (shrunk name android.core.m_2; not served here): only the members the app calls; nothing leaves the machine.
package io.sentry.android.core;

import io.sentry.K_2;

/** An integration; {@code e} is the scopes it is attached to, if any. */
public class m_2 {

    public K_2 e;

    /** Attaches to the given scopes when enabled and returns them; otherwise returns null. */
    public K_2 f(K_2 scopes, boolean enabled, Object options) {
        return enabled ? scopes : null;
    }
}
