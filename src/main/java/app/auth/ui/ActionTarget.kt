package app.auth.ui

/**
 * What an [AccountAction.AccountActionWithValue] leads to: the account-blocked screen, counting a
 * wrong password attempt, clearing that count, or the forgot-PIN help ([ActionTargetDefault]); and
 * the security centre's: its transaction PIN step done ([Success]), the PIN blocked, fingerprint
 * unlock turned on ([Biometric]), change PIN, change password, devices, forgot PIN.
 */
enum class ActionTarget {
    AccountBlocked,
    PasswordAttempt,
    ResetPasswordAttempts,
    ActionTargetDefault,
    Success,
    PinBlocked,
    Biometric,
    ChangePin,
    ChangePassword,
    Devices,
    ForgotPin,
}
