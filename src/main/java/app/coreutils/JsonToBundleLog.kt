/*
 * Fixed log-message prefix for jsonToBundle, returned each time it is invoked.
 */
package app.coreutils

internal object JsonToBundleLog :
    Function0<String> {
    override fun invoke() = "Core_Utils jsonToBundle() : "
}
