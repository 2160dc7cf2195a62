package app.user

import app.kyc.KycStatus

/**
 * The signed-in user's account as the account home shows it: its verification [status], its level
 * ([tier]), whether it is enabled, and the [details] the server gave (the reasons of a rejection).
 */
data class UserAccount(
    val status: KycStatus,
    val tier: Int = 0,
    val isEnabled: Boolean = true,
    val details: AccountDetails? = null,
) {
    /** The reasons the server gave for the account's status. */
    data class AccountDetails(val reasons: List<String> = emptyList())

    /** An enabled, approved account can move to the next level. */
    fun isEligible(): Boolean = isEnabled && status == KycStatus.Approved
}

/** The user's bank account on file, with its verification status. */
data class BankInfo(val bankStatus: KycStatus)
