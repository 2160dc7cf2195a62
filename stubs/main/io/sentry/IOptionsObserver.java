// Stand-in for Sentry's IOptionsObserver (not served here): only the members the app calls; nothing leaves the machine.
package io.sentry;

import java.util.Map;

/** Told the current option values: release, proguard uuid, SDK version, dist, environment, tags. */
public interface IOptionsObserver {

    void f(String release);

    void e(String proguardUuid);

    void b(String sdkVersion);

    void c(String dist);

    void d(String environment);

    void a(Map<String, String> tags);
}
