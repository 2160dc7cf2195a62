package services

import android.util.Log

/** The app's log output: one of the app services of SetupLambda kind 5, a single shared by everything that resolves it. */
class LogWriter {
    /** Writes [message] to Logcat under [tag], at debug level. */
    fun write(tag: String, message: String) {
        Log.d(tag, message)
    }
}
