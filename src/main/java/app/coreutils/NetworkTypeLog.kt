/*
 * Fixed log message for getNetworkType, returned each time it is invoked.
 */
package app.coreutils

internal object NetworkTypeLog : Function0<String> {
    override fun invoke() = "Core_Utils getNetworkType()"
}
