/*
 * Immutable record of a throwable's class name, message and stack frames, linked to a record of
 * its cause so that a whole cause chain can be kept.
 */
package app.crashlog;

public final class TrimmedThrowable {
    public final TrimmedThrowable cause;
    public final String className;
    public final String message;
    public final StackTraceElement[] stackTrace;

    public TrimmedThrowable(String str, String str2, StackTraceElement[] stackTraceElementArr, TrimmedThrowable trimmedThrowable) {
        this.className = str;
        this.message = str2;
        this.stackTrace = stackTraceElementArr;
        this.cause = trimmedThrowable;
    }
}
