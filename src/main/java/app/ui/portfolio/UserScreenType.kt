package app.ui.portfolio

/**
 * Where the user stands, for the screens that open the login prompt and the coin sheets
 * ("userStatusType" argument): a guest, a verified user whose bank account is not started,
 * pending or rejected, or a fully verified user.
 */
enum class UserScreenType(val value: Int) {
    IsNotLoggedIn(0),
    KycVerifiedBankNotStarted(1),
    KycVerifiedBankPending(2),
    BankRejected(3),
    Verified(4);

    companion object {
        @JvmStatic
        fun of(value: Int?): UserScreenType? = entries.firstOrNull { it.value == value }
    }
}
