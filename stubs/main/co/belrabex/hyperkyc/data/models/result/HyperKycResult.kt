// Stand-in for the KYC vendor SDK's workflow result (not rebuilt here): how a verification ended
// ([status]: auto_approved, needs_review, auto_declined, user_cancelled or error), the last step
// reached ([latestModule]) and, for an error, its message.
package co.belrabex.hyperkyc.data.models.result

data class HyperKycResult(
    val status: String,
    val transactionId: String?,
    val latestModule: String?,
    val errorMessage: String?,
)
