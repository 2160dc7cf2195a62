/*
 * Fixed log-message prefix for logJsonArray, returned each time it is invoked.
 */
package app.coreutils

internal object JsonArrayLog : Function0<String> {
    override fun invoke() = "Core_Utils logJsonArray() : "
}
