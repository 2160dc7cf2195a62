package app.auth.ui

/**
 * What the security centre's screen asks its host for (SecurityScreen names it AccountAction, as
 * the shrinker merged the two): one of its flows ([ActionTarget]) or fingerprint unlock on/off
 * ([BiometricToggle]). The account home's actions are [AccountAction].
 */
sealed class SecurityAction {
    data class ActionTarget(val target: SecurityTarget) : SecurityAction()
    data class BiometricToggle(val enabled: Boolean) : SecurityAction()
}

/**
 * The security centre's flows: its transaction PIN step done ([Success]), the PIN blocked,
 * fingerprint unlock turned on ([Biometric]), change PIN, change password, devices, forgot PIN.
 */
enum class SecurityTarget {
    Success,
    PinBlocked,
    Biometric,
    ChangePin,
    ChangePassword,
    Devices,
    ForgotPin,
}
