package app.auth.ui

/**
 * What an [AccountAction.AccountActionWithValue] leads to: the account-blocked screen, counting a
 * wrong password attempt, clearing that count, or the forgot-PIN help ([ActionTargetDefault]).
 * The security centre's flows are [SecurityTarget].
 */
enum class ActionTarget {
    AccountBlocked,
    PasswordAttempt,
    ResetPasswordAttempts,
    ActionTargetDefault,
}
