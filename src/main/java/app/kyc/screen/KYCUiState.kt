/*
 * Immutable UI state for the KYC screen: the loaded data, navigation flags, separate progress
 * values for data, status and consent, and error details. resolveDataProgress merges the status
 * and data progress into one value for display.
 */
package app.kyc.screen

import progress.Progress
import kyc.HvFlowRequest
import kyc.KycData

data class KYCUiState(
    val data: KycData? = null,
    val navigateToDetail: Boolean = false,
    val navigateToDeclaration: Boolean = false,
    val navigateToVerification: Boolean = false,
    val useCache: Boolean = false,
    val showHvError: Boolean = false,
    val dataProgress: Progress = Progress.Loading,
    val statusProgress: Progress = Progress.Idle,
    val consentProgress: Progress = Progress.Idle,
    val errorMessage: String = "",
    val isRestrictedAccount: Boolean = false,
    val latestLaunchHvFlow: HvFlowRequest? = null,
    val analyticsParam: Map<String, String> = emptyMap()
) {
    /**
     * Returns Loading while a status request is loading and no data exists yet, whatever
     * dataProgress holds. For example, statusProgress Loading with data null gives Loading, but
     * once data is set it gives dataProgress.
     */
    fun resolveDataProgress(): Progress {
        return when {
            statusProgress is Progress.Loading && data == null -> Progress.Loading
            else -> dataProgress
        }
    }
}
