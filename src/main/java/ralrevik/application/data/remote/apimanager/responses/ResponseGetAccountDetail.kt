package ralrevik.application.data.remote.apimanager.responses

/**
 * The account details reply (cached as JSON under "GET_ACCOUNT_DETAILS"). The key "varification"
 * is spelt as the callers read it.
 */
data class ResponseGetAccountDetail(
    val varification: Verification = Verification(),
) {
    /** The account's KYC state; [verificationStatus] is a KycVerificationStatus value. */
    data class Verification(
        val verificationStatus: Int = 0,
    )
}
