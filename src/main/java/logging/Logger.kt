package logging

import android.util.Log

/**
 * A tagged log that writes to Logcat. Levels: [ERROR] 1, [WARN] 2, [INFO] 3, [DEBUG] 4, [VERBOSE] 5;
 * entries above [maxLevel] are dropped. Messages are built lazily, only for entries that are written.
 */
class Logger(@JvmField val tag: String, @JvmField var maxLevel: Int = VERBOSE) {

    fun log(level: Int = INFO, throwable: Throwable? = null, message: () -> String) {
        if (level < ERROR || level > maxLevel) return
        val text = try {
            message()
        } catch (e: Exception) {
            "log message failed: $e"
        }
        when (level) {
            ERROR -> Log.e(tag, text, throwable)
            WARN -> Log.w(tag, text, throwable)
            INFO -> Log.i(tag, text, throwable)
            DEBUG -> Log.d(tag, text, throwable)
            else -> Log.v(tag, text, throwable)
        }
    }

    fun logError(level: Int, throwable: Throwable?, message: () -> String) = log(level, throwable, message)

    /** The app-wide log, for callers that have no logger of their own. */
    object Printer {
        /** mask bit 0: the level was left out, [INFO] is used. */
        @JvmStatic
        fun print(level: Int, message: () -> String, mask: Int) = default.log(levelOf(level, mask), null, message)

        @JvmStatic
        fun printError(level: Int, throwable: Throwable?, message: () -> String) = default.log(level, throwable, message)
    }

    companion object {
        const val ERROR = 1
        const val WARN = 2
        const val INFO = 3
        const val DEBUG = 4
        const val VERBOSE = 5

        @JvmField
        val default = Logger("App")

        @JvmField
        val COMPANION = LoggerCompanion(default)

        private fun levelOf(level: Int, mask: Int) = if (mask and 1 != 0) INFO else level

        /** Writes to the given logger; mask bit 0 means the level was left out and [INFO] is used. */
        @JvmStatic
        fun log(logger: Logger, level: Int, message: () -> String, mask: Int) =
            logger.log(levelOf(level, mask), null, message)

        @JvmStatic
        fun logWithDefaults(logger: Logger, level: Int, message: () -> String, mask: Int) =
            log(logger, level, message, mask)

        @JvmStatic
        fun log(message: String) = default.log(INFO, null) { message }

        @JvmStatic
        fun print(level: Int = INFO, throwable: Throwable? = null, message: () -> String) =
            default.log(level, throwable, message)
    }
}
