package kyc

import app.kyc.KycStatus

/**
 * The user's KYC as the Compose KYC screen shows it (built from the server's KYC status): where it
 * stands ([status]), why it was rejected ([rejectReason]) and how many re-attempts are left, which
 * vendor flow the server asks for ([currentFlow]), whether the consents were given and whether the
 * PEP (politically exposed person) declaration is still owed.
 */
data class KycData(
    val status: KycStatus,
    val initiated: Boolean,
    val rejectReason: String?,
    val attemptsLeft: Int,
    val currentFlow: HvFlowRequest,
    val consentGiven: Boolean,
    val pepDeclared: Boolean,
) {
    /** The vendor flow the server asks for ([currentFlow]), as the KYC sheet's start reads it. */
    val flowType: HvFlowRequest get() = currentFlow
}
