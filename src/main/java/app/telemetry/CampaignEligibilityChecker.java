package app.telemetry;

import android.util.Log;

/**
 * One level of the measurement host's log: writes each message, with its arguments after a colon,
 * to Logcat at its priority.
 */
public final class CampaignEligibilityChecker {
    private final String tag;
    private final int priority;

    public CampaignEligibilityChecker(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    private void write(String message, Object... args) {
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        for (int i = 0; i < args.length; i++) {
            text.append(i == 0 ? ": " : ", ").append(args[i]);
        }
        Log.println(priority, tag, text.toString());
    }

    public void log(String message) {
        write(message);
    }

    public void logOne(String message, Object first) {
        write(message, first);
    }

    public void logTwo(String message, Object first, Object second) {
        write(message, first, second);
    }

    public void logThree(String message, Object first, Object second, Object third) {
        write(message, first, second, third);
    }
}
