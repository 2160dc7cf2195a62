package app.kyc.screen

/** The names the KYC screen's callers import its state holder and UI state by. */
typealias KycScreenState = KYCScreenState
typealias KycUiState = KYCUiState
