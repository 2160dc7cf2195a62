package client

/**
 * The app's API session state as the PIN lock leaves it: [initialized] is set once the lock screen
 * has come up for the signed-in user, so the calls that need the session may start.
 */
object FApiClient {
    @JvmField
    var initialized: Boolean = false
}
