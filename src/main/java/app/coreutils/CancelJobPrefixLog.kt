/*
 * Fixed log-message prefix for cancelScheduledJob, returned each time it is invoked.
 */
package app.coreutils

internal object CancelJobPrefixLog :
    Function0<String> {
    override fun invoke() = "Core_Utils cancelScheduledJob() : "
}
