package Cj

import logging.AppLogger

/** The shrunk app log the view models write their failures to (kept in Logcat by [AppLogger]). */
object w_2 {
    /** Koin's module(): a module whose declarations [declaration] adds. */
    @JvmStatic
    fun l(declaration: (Any?) -> Unit): org.koin.core.module.Module = org.koin.dsl.module { declaration(this) }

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
