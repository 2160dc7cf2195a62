package Cj

import logging.AppLogger

/** The shrunk app log the view models write their failures to (kept in Logcat by [AppLogger]). */
object w_2 {
    /** Logs a failure [message] under [tag]. */
    @JvmStatic
    fun h(tag: String, message: String) {
        AppLogger.error(tag, message)
    }
}
