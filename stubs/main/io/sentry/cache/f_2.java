// Stand-in for Sentry's scope observer that caches scope values (shrunk name cache.f_2; not served here): only the members the app calls; nothing leaves the machine.
package io.sentry.cache;

import io.sentry.SentryOptions;

public class f_2 {

    public final SentryOptions a;

    public f_2(SentryOptions options) {
        this.a = options;
    }
}
