package app.user

import app.kyc.KycStatus

/**
 * The signed-in user as the trade and account screens see them: where their KYC stands
 * ([kycStatus]) and whether the account is enabled ([isEnabled], null while not known).
 */
data class UserInfo(val kycStatus: KycStatus?, val isEnabled: Boolean? = null) {
    /** The identity verification's status, not started while unknown. */
    val verificationStatus: KycStatus get() = kycStatus ?: KycStatus.NotStarted
}
