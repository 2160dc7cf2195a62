package Cj

import logging.AppLogger

/** The shrunk app log the view models write their failures to (kept in Logcat by [AppLogger]). */
object w_2 {
    /** Logs a failure [message] under [tag]. */
    @JvmStatic
    fun h(tag: String, message: String) {
        AppLogger.error(tag, message)
    }

    /** Logs a failure [message] under [tag] with the [throwable] that caused it. */
    @JvmStatic
    fun j(tag: String, message: String, throwable: Throwable) {
        AppLogger.error(tag, message + "\n" + android.util.Log.getStackTraceString(throwable))
    }

    /** Logs the exception [throwable] caught in [where] of [tag]. */
    @JvmStatic
    fun k(throwable: Throwable, tag: String, where: String) {
        AppLogger.error(tag, where + ": " + android.util.Log.getStackTraceString(throwable))
    }
}
