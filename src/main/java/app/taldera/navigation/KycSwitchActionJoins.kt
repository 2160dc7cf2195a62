package app.taldera.navigation

import app.kyc.screen.KycScreenState
import app.kyc.screen.KycUiState
import kyc.KycData

/** Shows or hides the KYC screen's loading sheet. */
fun KycScreenState.updateLoading(visible: Boolean) = toggleLoadingScreen(visible)

/** The user's KYC status (with its vendor flow) once loaded. */
val KycUiState.kycStatus: KycData? get() = data
