package logging

import android.util.Log

/**
 * The app's error log: each entry names the screen or component ([tag]) and where it happened, and carries
 * the exception when there is one.
 */
object ErrorLogger {
    @JvmStatic
    fun log(throwable: Throwable, tag: String, where: String) {
        Log.w(tag, where, throwable)
    }

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun log(tag: String, where: String, message: String) {
        Log.w(tag, "$where: $message")
    }

    @JvmStatic
    fun logException(throwable: Throwable, tag: String, where: String) {
        Log.e(tag, where, throwable)
    }

    @JvmStatic
    fun reportException(throwable: Throwable, tag: String, where: String) = logException(throwable, tag, where)

    /** Pushes out what the log wrote so far (under Robolectric the log goes to the standard streams). */
    @JvmStatic
    fun flush() {
        System.out.flush()
        System.err.flush()
    }

    @JvmStatic
    fun logError(tag: String, where: String, throwable: Throwable) {
        Log.e(tag, where, throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable, tag: String, message: String) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun logWarning(tag: String, where: String, message: String) {
        Log.w(tag, "$where: $message")
    }

    @JvmStatic
    fun logMessage(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun logMessage(tag: String, where: String, message: String) {
        Log.i(tag, "$where: $message")
    }

    /** Notes that an event happened, under the class and method that reached it. */
    @JvmStatic
    fun logEvent() {
        val caller = Throwable().stackTrace.firstOrNull { it.className != ErrorLogger::class.java.name }
        Log.i(caller?.className?.substringAfterLast('.') ?: "ErrorLogger", "event in ${caller?.methodName}")
    }
}
