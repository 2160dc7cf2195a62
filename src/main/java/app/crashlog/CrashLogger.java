/*
 * Logs through android.util.Log above a minimum level and shortens stack traces by collapsing
 * repeated runs of frames, such as those from deep recursion. logLevel both gates the log methods
 * and caps how many copies of a repeated run are kept.
 */
package app.crashlog;

import android.util.Log;

import java.util.HashMap;

public final class CrashLogger implements CrashLogger2 {
    public final int logLevel;

    public CrashLogger() {
        // Level 4 matches Log.INFO, so logDebug is silent while warnings and errors are written.
        logLevel = 4;
    }

    /**
     * Walks the frames once and records in hashMap the latest index at which each frame started an
     * entry. A repeated run is copied only while level2, the count of consecutive copies, stays
     * below logLevel; later copies are skipped whole. With logLevel 4 and the frames A B repeated
     * five times, four A B pairs are kept, so the output has 8 of the 10 frames.
     */
    @Override
    public final StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        HashMap hashMap = new HashMap<>();
        StackTraceElement[] stackTrace2 = new StackTraceElement[stackTrace.length];
        int level = 0;
        int level2 = 1;
        int next;
        for (int i = 0; i < stackTrace.length; i = next + 1) {
            StackTraceElement stackTraceElement = stackTrace[i];
            Integer num = (Integer) hashMap.get(stackTraceElement);
            // A frame seen before starts a repeat if the frames since its last
            // occurrence appear again right from here
            boolean repeated = false;
            if (num != null) {
                int previous = num;
                int length = i - previous;
                // The bounds check keeps the comparison inside the array when the candidate run
                // would reach past the end.
                if (i + length <= stackTrace.length) {
                    repeated = true;
                    for (int j = 0; j < length; j++) {
                        if (!stackTrace[previous + j].equals(stackTrace[i + j])) {
                            repeated = false;
                            break;
                        }
                    }
                }
            }
            if (repeated) {
                int intValue = i - num.intValue();
                if (level2 < logLevel) {
                    System.arraycopy(stackTrace, i, stackTrace2, level, intValue);
                    level += intValue;
                    level2++;
                }
                next = i + intValue - 1;
            } else {
                stackTrace2[level] = stackTrace[i];
                level++;
                // A non-repeated frame ends any run, so the copy count restarts at one.
                level2 = 1;
                next = i;
            }
            hashMap.put(stackTraceElement, i);
        }
        StackTraceElement[] stackTraceElementArr = new StackTraceElement[level];
        System.arraycopy(stackTrace2, 0, stackTraceElementArr, 0, level);
        // When no frame was dropped, the original array is returned instead of the copy.
        return level < stackTrace.length ? stackTraceElementArr : stackTrace;
    }

    public final void logDebug(String str, String str2, Throwable th) {
        if (logLevel <= 3) {
            Log.d(str, str2, th);
        }
    }

    public final void logError(String str, String str2, Throwable th) {
        if (logLevel <= 6) {
            Log.e(str, str2, th);
        }
    }

    public final void logWarning(String str, Exception exc) {
        if (logLevel <= 5) {
            Log.w("Twitter", str, exc);
        }
    }

    public CrashLogger(int ignored) {
        // Level 10 is above every threshold tested here, so nothing is logged, and a repeated run
        // keeps up to ten copies in total.
        logLevel = 10;
    }
}
