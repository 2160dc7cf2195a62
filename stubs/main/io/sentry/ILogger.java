// Stand-in for Sentry's ILogger (not served here): the logger type that SentryOptions.getLogger returns; nothing leaves the machine.
package io.sentry;

public interface ILogger {

    /** Logs a message at the given level. */
    void b(a1_2 level, String message, Throwable throwable);
}
