package app.kyc

/**
 * Where the user's identity verification stands, as the profile banner reads it: not started yet,
 * submitted and waiting ([Pending]), [Rejected] or [Approved].
 */
sealed class KycStatus {
    object NotStarted : KycStatus()
    object Pending : KycStatus()
    object Rejected : KycStatus()
    object Approved : KycStatus()

    companion object {
        /** A verification the user started and left unfinished: not started, as far as the banner goes. */
        @JvmField
        val Incomplete: KycStatus = NotStarted

        /** No KYC information yet: never taken for approved. */
        @JvmField
        val Unknown: KycStatus = NotStarted

        /** A rejected KYC that may be submitted again (the login card's name). */
        @JvmField
        val Retry: KycStatus = Rejected

        /** No KYC submitted (the login card's name). */
        @JvmField
        val None: KycStatus = NotStarted
    }
}
