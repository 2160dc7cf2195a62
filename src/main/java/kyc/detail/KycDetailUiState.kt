/*
 * Immutable snapshot of the KYC detail screen; defaults mean loading, no error text, no data, no
 * config.
 */
package kyc.detail

import config.KycConfig
import kyc.KycData
import progress.Progress

data class KycDetailUiState(
    val progress: Progress = Progress.Loading,
    val errorMessage: String = "",
    val data: KycData? = null,
    val config: KycConfig? = null,
)
