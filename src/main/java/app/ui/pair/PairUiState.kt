package app.ui.pair

import progress.Progress

/** Where loading the user's pair data stands ([progress], [errorMessage]) and whether their KYC is done. */
data class PairUiState(val progress: Progress, val isKycDone: Boolean, val errorMessage: String = "")
