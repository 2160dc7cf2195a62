/*
 * Supplies the body of an animated-visibility block on the buy/sell screen. It reads a snapshot of
 * the UI and screen state and builds two click callbacks that are kept across recompositions. It
 * then hands everything to ShowAnalyticsScreenEvent. The confirm callback is a kind-0 ClickAction
 * and the fee callback is a kind-0 FeeOrBankClick, and each is rebuilt only when one of its
 * captured inputs changes.
 */
package app.buysell

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import app.di4.AnalyticsTracker
import bottombar.ShowAnalyticsScreenEvent
import progress.Progress
import app.inapp.ClickNoOpHandler
import app.zenrilor.BottomSheetStates

internal class AnimatedContent(private val uiState: BuySellUiState,
  private val screenState: BuySellScreenState,
  private val onBuyClick: () -> Unit,
  private val onSellClick: () -> Unit,
  private val onDepositClick: () -> Unit,
  private val onTradeClick: () -> Unit,
  private val onInfoClick: () -> Unit,
  private val onDismissClick: () -> Unit,
  private val tracker: AnalyticsTracker,
  private val packName: String,
  private val state: BottomSheetStates,
  private val onViewFeeClick: () -> Unit) :
  (AnimatedVisibilityScope, Composer, Int) -> Unit {
  /**
   * Each call reads the current uiState and screenState values, so the flags passed on reflect the
   * state at composition time. The scope and changed arguments are not used.
   */
  override operator fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
      val isLoading = uiState.loadState is Progress.Loading
      val isButtonEnabled = uiState.isButtonEnabled
      val kycInfo = uiState.kycInfo
      val isOrderInProgress = uiState.isOrderInProgress
      val shimmerState = screenState.shimmerState
      val userInfo = uiState.userInfo
      val noOpClick = ClickNoOpHandler(8)
      composer.startReplaceableGroup(-1947760414)
      // The non-short-circuit `or` makes every key compare and record its value on each pass, so
      // no later key misses an update. If any key changed, or nothing has been stored yet, a new
      // ClickAction replaces the remembered one.
      val confirmKeysChanged = composer.changed(tracker) or composer.changedInstance(screenState) or
          composer.changedInstance(packName) or composer.changedInstance(uiState) or
          composer.changedInstance(state)
      var onConfirmClick = composer.rememberedValue()
      if (confirmKeysChanged || onConfirmClick == Composer.Empty) {
          onConfirmClick = ClickAction(tracker, screenState, state, packName, uiState, 0)
          composer.updateRememberedValue(onConfirmClick)
      }
      composer.endReplaceableGroup()
      composer.startReplaceableGroup(-1947705756)
      // The fee callback is cached the same way, keyed on the sheet states and on the view-fee
      // lambda it forwards to.
      val feeKeysChanged = composer.changedInstance(state) or composer.changedInstance(onViewFeeClick)
      var onFeeClick = composer.rememberedValue()
      if (feeKeysChanged || onFeeClick == Composer.Empty) {
          onFeeClick = FeeOrBankClick(state, onViewFeeClick, 0)
          composer.updateRememberedValue(onFeeClick)
      }
      composer.endReplaceableGroup()
      ShowAnalyticsScreenEvent(
          isLoading,
          isButtonEnabled,
          userInfo,
          kycInfo,
          onBuyClick,
          onSellClick,
          onDepositClick,
          onTradeClick,
          noOpClick,
          onInfoClick,
          onDismissClick,
          onConfirmClick as () -> Unit,
          onFeeClick as () -> Unit,
          null,
          null,
          true,
          isOrderInProgress,
          shimmerState,
          composer,
          100663296,
          196608,
          24576
      )
  }
}
