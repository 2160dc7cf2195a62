// Stand-in for Twitter Kit's entry point (renamed package; not served here): only the members the app calls.
// It keeps the options it was initialised with, and its logger writes to Logcat; nothing leaves the machine.
package twitterinit;

import android.util.Log;

public final class ServiceInitializer {

    /** Twitter Kit's logger: debug messages only when initialised with debug on. */
    public static final class Logger {
        public void debug(String tag, String message, Throwable error) {
            TwitterInitOptions current = options;
            if (current != null && Boolean.TRUE.equals(current.debug)) {
                Log.d(tag, message, error);
            }
        }

        public void error(String tag, String message, Throwable error) {
            Log.e(tag, message, error);
        }
    }

    private static volatile TwitterInitOptions options;
    private static final Logger LOGGER = new Logger();

    private ServiceInitializer() {
    }

    public static void initialize(TwitterInitOptions initOptions) {
        options = initOptions;
    }

    /** The options it was initialised with, or null before. */
    public static TwitterInitOptions getOptions() {
        return options;
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
