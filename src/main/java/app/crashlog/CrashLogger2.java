package app.crashlog;

/**
 * A way of shortening a crash's stack trace before it is logged.
 */
public interface CrashLogger2 {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
