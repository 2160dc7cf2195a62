// Stand-in for the MoEngage SDK's Logger (not served here): writes the lazily built messages to Logcat only.
package logger

import android.util.Log

/** Levels: 0 and 1 are errors and warnings, 2 info, 3 debug, 4 and above verbose (5 is the default). */
class Logger(val tag: String = "MoE") {
    /** The messages logged so far (newest last), so tests and callers can see what happened. */
    val messages = mutableListOf<String>()

    fun log(level: Int = 5, t: Throwable? = null, message: () -> Any?) {
        val text = try { message()?.toString() ?: "null" } catch (e: Throwable) { "log message failed: $e" }
        synchronized(messages) { messages.add(text) }
        val priority = when (level) { 0 -> Log.ERROR; 1 -> Log.WARN; 2 -> Log.INFO; 3 -> Log.DEBUG; else -> Log.VERBOSE }
        Log.println(priority, tag, text + (t?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    /** Logs [message] at the default level. */
    fun log(message: () -> Any?) = log(5, null, message)

    /** Logs [msg] at [level] (the cards module's call shape, `log(msg = ...)`). */
    fun log(msg: () -> Any?, level: Int = 5) = log(level, null, msg)

    fun print(level: Int = 5, message: () -> Any?) = log(level, null, message)

    fun report(message: () -> Any?) = log(5, null, message)

    fun debug(message: () -> Any?) = log(3, null, message)

    companion object {
        private val shared = Logger("MoE")
        /** Logs through the shared logger (no instance at hand). */
        fun print(level: Int = 5, message: () -> Any?) = shared.log(level, null, message)
    }
}
