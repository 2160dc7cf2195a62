// Stand-in for the KYC vendor SDK's workflow configuration (not rebuilt here): what the app passes
// to start a verification.
package co.belrabex.hyperkyc.data.models

data class HyperKycConfig(
    val appId: String,
    val appKey: String,
    val workflowId: String,
    val transactionId: String,
)
