package jalterel.buysell

/**
 * What the KYC vendor's SDK needs to start the quick trade user's KYC: the app's credentials, the
 * transaction and the workflow of each mode.
 */
data class QtKycData(
    val appId: String,
    val appKey: String,
    val transactionId: String,
    val autoWorkflowId: String,
    val manualWorkflowId: String,
)
