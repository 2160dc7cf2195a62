package ralrevik.application.ui.user.account

/**
 * What the account screen shows of the account (app.ui.callbacks.ActivityStateCallback renders it):
 * loading, or loaded with whether the verification row shows and whether the account is verified.
 */
sealed class AccountState {
    object AccountLoading : AccountState()

    data class AccountLoaded(val showVerification: Boolean, val isVerified: Boolean) : AccountState()
}
