/*
 * Fixed log-message prefix for postOnMainThread, returned each time it is invoked.
 */
package app.coreutils

internal object MainThreadLog : Function0<String> {
    override fun invoke() = "Core_Utils postOnMainThread() : "
}
