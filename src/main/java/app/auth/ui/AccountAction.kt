package app.auth.ui

/**
 * An action the account screen asks its activity to carry out: deactivate the account, export its
 * data, change the PIN ([AccountActionNone]), switch fingerprint login, or one of the
 * [ActionTarget] flows ([AccountActionWithValue]). The security centre's actions are [SecurityAction].
 */
sealed class AccountAction {
    object AccountActionDeactivate : AccountAction()
    object AccountActionExportData : AccountAction()
    object AccountActionNone : AccountAction()
    data class AccountActionFingerprint(val enabled: Boolean) : AccountAction()
    data class AccountActionWithValue(val target: app.auth.ui.ActionTarget) : AccountAction()

    companion object {
        /** A switch's next state as the account asks for it: the fingerprint login on or off. */
        fun Next(checked: Boolean): AccountAction = AccountActionFingerprint(checked)
    }
}
