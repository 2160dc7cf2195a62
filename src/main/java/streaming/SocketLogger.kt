package streaming

import android.util.Log
import logging.LogLevel

/**
 * The futures socket's log: entries below [config]'s minimum level are skipped by the callers
 * (they check `config.minLevel` first); the rest go to Logcat under [tag].
 */
class SocketLogger(val tag: String, val config: Config = Config()) {

    /** The minimum level written. */
    class Config(var minLevel: LogLevel = LogLevel.Info)

    fun log(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        if (level < config.minLevel) return
        when (level) {
            LogLevel.Verbose -> Log.v(tag, message, throwable)
            LogLevel.Debug -> Log.d(tag, message, throwable)
            LogLevel.Info -> Log.i(tag, message, throwable)
            LogLevel.Warn -> Log.w(tag, message, throwable)
            else -> Log.e(tag, message, throwable)
        }
    }
}
