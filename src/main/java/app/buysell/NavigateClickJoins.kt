package app.buysell

import app.kyc.KycStatus
import app.zenrilor.BottomSheetStates
import app.zenrilor.marketValueSheetOpen
import kyc.KycData
import kyc.detail.KycDetailUiState

/*
 * What NavigateClick and LiftUpContent call under their own names.
 */

/** The KYC the detail screen shows. */
internal val KycDetailUiState.kycData: KycData? get() = data

internal val KycData.kycStatus: KycStatus get() = status

/** Opens the market value sheet of the pack buy / sell screen (the balance card's info click). */
internal fun BottomSheetStates.showMarketValueSheet() {
    marketValueSheetOpen.value = true
}
