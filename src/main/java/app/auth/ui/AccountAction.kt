package app.auth.ui

/**
 * An action the account screen asks its activity to carry out: deactivate the account, export its
 * data, change the PIN ([AccountActionNone]), switch fingerprint login, or one of the
 * [ActionTarget] flows ([AccountActionWithValue]); the security centre asks for one of its flows
 * ([ActionTarget]) or switches fingerprint unlock ([BiometricToggle]).
 */
sealed class AccountAction {
    object AccountActionDeactivate : AccountAction()
    object AccountActionExportData : AccountAction()
    object AccountActionNone : AccountAction()
    data class AccountActionFingerprint(val enabled: Boolean) : AccountAction()
    data class AccountActionWithValue(val target: app.auth.ui.ActionTarget) : AccountAction()
    data class ActionTarget(val target: app.auth.ui.ActionTarget) : AccountAction()
    data class BiometricToggle(val enabled: Boolean) : AccountAction()
}
