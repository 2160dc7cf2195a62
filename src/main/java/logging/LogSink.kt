package logging

import java.util.logging.Level

/** Where log records of a java.util.logging level go (LoggingDelegate writes them to Logcat under its tag). */
interface LogSink {
    fun log(level: Level, message: String)

    fun logWithThrowable(level: Level, message: String, throwable: Throwable)
}
