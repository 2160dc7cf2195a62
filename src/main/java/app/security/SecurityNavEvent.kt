package app.security

/** A navigation request of the security settings. */
sealed class SecurityNavEvent {
    /** Opens the removal of the account's password. */
    object RemovePassword : SecurityNavEvent()
}
