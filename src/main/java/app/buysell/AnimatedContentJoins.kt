package app.buysell

import app.kyc.KycInfo
import progress.Progress

/*
 * What AnimatedContent (the pack buy / sell screen's bottom bar) reads of the screen's state under its own names.
 */

internal val BuySellUiState.loadState: Progress get() = progressState

/** Continue is enabled once the amount passed its check. */
internal val BuySellUiState.isButtonEnabled: Boolean get() = canContinue

internal val BuySellUiState.kycInfo: KycInfo? get() = userInfo?.let { KycInfo(it.verificationStatus) }

/** An order was placed and its result is awaited. */
internal val BuySellUiState.isOrderInProgress: Boolean get() = stage == TradeStage.Processing
