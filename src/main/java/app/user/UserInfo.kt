package app.user

import app.kyc.KycStatus
import status.BankStatus

/**
 * The signed-in user as the trade and account screens see them: where their KYC stands
 * ([kycStatus]) and whether the account is enabled ([isEnabled], null while not known); for the
 * account home's header also their [name], [email] and [phone], whether the exchange marks them
 * [verified] and their account [level] (null while not known); the pack trade screen also reads
 * their bank account's [bankStatus] (null while not known).
 */
data class UserInfo(
    val kycStatus: KycStatus?,
    val isEnabled: Boolean? = null,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val verified: Boolean? = null,
    val level: Int? = null,
    val bankStatus: BankStatus? = null,
) {
    /** The identity verification's status, not started while unknown. */
    val verificationStatus: KycStatus get() = kycStatus ?: KycStatus.NotStarted

    /** The address the user is reached at, as the header shows it: the e-mail, else the phone number. */
    fun address(): String? = email?.takeIf { it.isNotBlank() } ?: phone?.takeIf { it.isNotBlank() }
}
