package app.ui.portfolio

/**
 * The user's KYC state as the classic screens gate on it (the server's verification status codes):
 * a screen that needs KYC opens its content for [KycVerified] and the login/KYC prompt otherwise.
 */
enum class KycStatusType(val value: Int) {
    NotVerified(1),
    InProcess(2),
    KycVerified(3),
    Rejected(4),
}
