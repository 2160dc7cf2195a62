package app.kyc

/** The user's KYC as a screen holds it: its [status]. */
data class KycInfo(val status: KycStatus)
