/*
 * Fixed log message, returned when invoked, stating that user registration is disabled so no check
 * is needed.
 */
package app.coreutils

internal object UserRegistrationLog :
    Function0<String> {
    override fun invoke() =
        "Core_Utils isUserRegistered(): User registration is not enabled, the check is not required."
}
