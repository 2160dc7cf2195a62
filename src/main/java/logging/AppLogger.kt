package logging

/**
 * The app's debug log for screens and view models: short tagged lines written to Logcat through [Logger]
 * (untagged lines go to [Logger.default]). [withTag] gives a Kermit logger for code that logs through Kermit.
 */
object AppLogger {
    @JvmStatic
    fun log(message: String) = Logger.default.log(Logger.DEBUG, null) { message }

    @JvmStatic
    fun log(tag: String, message: String) = Logger(tag).log(Logger.DEBUG, null) { message }

    @JvmStatic
    fun debug(tag: String, message: String) = Logger(tag).log(Logger.DEBUG, null) { message }

    @JvmStatic
    fun error(tag: String, message: String) = Logger(tag).log(Logger.ERROR, null) { message }

    @JvmStatic
    fun logError(message: String, throwable: Throwable?) = Logger.default.log(Logger.ERROR, throwable) { message }

    @JvmStatic
    fun withTag(tag: String): co.touchlab.kermit.Logger = co.touchlab.kermit.Logger.withTag(tag)
}
