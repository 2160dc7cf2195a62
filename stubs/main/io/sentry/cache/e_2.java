// Stand-in for Sentry's options observer that caches option values (shrunk name cache.e_2; not served here): only the members the app calls; nothing leaves the machine.
package io.sentry.cache;

import io.sentry.SentryOptions;

public class e_2 {

    public final SentryOptions a;

    public e_2(SentryOptions options) {
        this.a = options;
    }

    /** Caches an option value under the given file name of the options cache. */
    public <T> void i(T value, String fileName) {
        b_2.d(a, value, ".options-cache", fileName);
    }
}
