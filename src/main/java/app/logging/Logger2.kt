package app.logging

import android.util.Log

/**
 * Logs a lazily built message with the throwable that caused it. Levels: 0 is an error, 1 a warning,
 * 2 information, 3 debug and anything above verbose.
 */
object Logger2 {
    /** A Kermit logger under [tag] (Logcat), with the app's argument order for [TaggedLogger.processLog]. */
    fun withTag(tag: String): TaggedLogger = TaggedLogger(co.touchlab.kermit.Logger.withTag(tag))

    /** A tagged Kermit logger: its [config] (minimum severity) and [tag]; [processLog] writes one entry. */
    class TaggedLogger(private val logger: co.touchlab.kermit.Logger) {
        val config get() = logger.config
        val tag get() = logger.tag

        fun processLog(severity: co.touchlab.kermit.Severity, tag: String, message: String, throwable: Throwable?) =
            logger.processLog(severity, tag, throwable, message)

        fun log(severity: co.touchlab.kermit.Severity, tag: String, message: String, throwable: Throwable?) =
            processLog(severity, tag, message, throwable)

        /** A debug entry; [message] is built only when debug entries are written. */
        fun d(message: () -> String) = logger.d(message = message)
    }

    fun print(level: Int, throwable: Throwable?, message: () -> String) {
        val priority = when (level) {
            0 -> Log.ERROR
            1 -> Log.WARN
            2 -> Log.INFO
            3 -> Log.DEBUG
            else -> Log.VERBOSE
        }
        Log.println(priority, "Core", message() + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    /**
     * Logs [message] through the SDK [logger]: bit 1 of [defaultMask] set means the level was not
     * given (the logger's default level is used), otherwise [level] is.
     */
    fun log(logger: logger.Logger, level: Int, message: () -> Any?, defaultMask: Int) {
        if (defaultMask and 1 != 0) logger.log(message = message) else logger.log(level, null, message)
    }

    /** Logs [message] at debug level under the app's tag. */
    fun log(message: String) = print(3, null) { message }

    /** Marks the start of a group of log lines (a debug separator line). */
    fun begin() = print(3, null) { "----" }
}
