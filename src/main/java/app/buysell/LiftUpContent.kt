/*
 * Supplies box content that renders MarketPrivacyCardShimmer with two remembered callbacks. One is
 * a bound reference to the sheet states' showMarketValueSheet and the other is a kind-0
 * NavigateClick for deposits. Unlike the other content classes here, it can skip its whole body
 * when the composer allows.
 */
package app.buysell

import androidx.compose.runtime.Composer
import app.zenrilor.BottomSheetStates
import androidx.compose.foundation.layout.BoxScope

internal class LiftUpContent(private val screenState: BuySellScreenState,
  private val uiState: BuySellUiState,
  private val state: BottomSheetStates,
  private val onAction: () -> Unit,
  private val navigateToDeposit: () -> Unit) : (BoxScope, Composer, Int) -> Unit {
  override operator fun invoke(
    scope: BoxScope,
    composer: Composer,
    changed: Int
  ) {
        // When the changed bits pass this test and the composer is skipping, the previous output
        // is kept and the remembered callbacks are left untouched.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-1947609907)
            val stateChanged = composer.changedInstance(state)
            var showMarketValueSheet = composer.rememberedValue()
            if (stateChanged || showMarketValueSheet == Composer.Empty) {
                // A bound reference keeps the state instance it was made from, so it has to be
                // recreated whenever state changes.
                showMarketValueSheet = state::showMarketValueSheet
                composer.updateRememberedValue(showMarketValueSheet)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1947620552)
            // All four captured inputs are keys because NavigateClick holds every one of them;
            // leaving one out would keep a stale value inside the callback.
            val depositKeysChanged = composer.changedInstance(screenState) or composer.changedInstance(uiState) or
                composer.changedInstance(state) or composer.changedInstance(navigateToDeposit)
            var onDepositClick = composer.rememberedValue()
            if (depositKeysChanged || onDepositClick == Composer.Empty) {
                onDepositClick = NavigateClick(screenState, uiState, state, navigateToDeposit)
                composer.updateRememberedValue(onDepositClick)
            }
            composer.endReplaceableGroup()
            MarketPrivacyCardShimmer(
                uiState,
                onAction,
                onDepositClick as () -> Unit,
                showMarketValueSheet as () -> Unit,
                screenState,
                null,
                composer,
                0,
                32
            )
        }
    }
}
