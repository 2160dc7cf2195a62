package app.user

import app.kyc.KycStatus

/** The signed-in user as the trade screens see them: where their KYC stands ([kycStatus]). */
data class UserInfo(val kycStatus: KycStatus?)
