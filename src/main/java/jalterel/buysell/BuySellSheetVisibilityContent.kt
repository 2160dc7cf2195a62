/*
 * Builds the account sheets and their order-confirm bottom bar inside an animated-visibility
 * scope. Every navigation and amount callback is wrapped around the single onSheetEvent sink. The
 * confirm action uses the order type and side to pick one of four input states from screenState.
 * If that state is not ready, it writes validation errors into it. Only when the state is ready
 * and the amount is non-zero does it hide the keyboard and report a summary through
 * onMarketSummary or onLimitSummary. Focus is cleared after every confirm attempt, even when no
 * summary is sent.
 */
package jalterel.buysell

import trade.BuySellSide
import trade.BuySellUiStatus
import app.core.NumberUtils
import progress.Progress
import app.ui.shimmer.ShimmerState
import app.amount.MessageItem
import app.buysell.NavEventDispatcherOne
import app.buysell.NavEventDispatcherTwo
import app.futures.ui.NavigationCallback
import app.profile.account.NavActionLambda
import app.ui.account.AccountSheets
import app.ui.account.OrderConfirmSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import feature.future.pairdetail.NavActionCallback
import feature.future.pairdetail.NavActionListener
import androidx.compose.ui.focus.FocusManager
import trade.nav.NavEvent
import androidx.compose.animation.AnimatedVisibilityScope
import ui.callbacks.UiAction
import ralrevik.application.R

/**
 * Content of the buy/sell sheets shown inside AnimatedVisibility.
 */
internal class BuySellSheetVisibilityContent(
    private val uiState: BuySellUiState,
    private val onSheetEvent: (NavEvent) -> Unit,
    private val sheetSlot: ShimmerState,
    private val screenState: BuySellScreenState,
    private val keyboardController: SoftwareKeyboardController?,
    private val onMarketSummary: (Double, Boolean) -> Unit,
    private val onLimitSummary: (Double, Double, Double, Boolean) -> Unit,
    private val focus: FocusManager,
    private val onDismiss: () -> Unit,
) {
    /**
     * Declared as an extension operator on AnimatedVisibilityScope, so it can only be called from
     * inside an AnimatedVisibility content block.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        AccountSheets(
            isLoading                 = uiState.progressState is Progress.Loading,
            isLoggedIn                = uiState.isActiveSession,
            userInfo                  = uiState.userInfo,
            kycInfo                   = uiState.kycInfo,
            onAmountSelected          = NavEventDispatcherTwo(13, onSheetEvent as (Any?) -> Unit),
            onNavToLogin              = NavActionCallback(10, onSheetEvent as (Any) -> Unit),
            onNavToInternalTransfer   = NavActionListener(11, onSheetEvent as (Any) -> Unit),
            onNavToConfirmKyc         = NavActionLambda(10, onSheetEvent as (Any?) -> Unit),
            onNavToBilling            = NavigationCallback(11, onSheetEvent as (Any?) -> Unit),
            onMessageItemClicked      = NavEventDispatcherOne(11, onSheetEvent as (Any?) -> Unit),
            onAmountInputStateChanged = NavEventDispatcherTwo(14, onSheetEvent as (Any?) -> Unit),
            topBarSlot                = { TopBarContent(sheetSlot) },
            bottomBarSlot = {
                val onConfirm = {
                    if (uiState.orderType is BuySellUiStatus.Market) {
                        // A Buy side selects the market buy state, and any other side falls
                        // through to the market sell state.
                        val mktState = if (uiState.orderSide is BuySellSide.Buy) screenState.marketBuyState
                        else screenState.marketSellState
                        // A state that is not ready gets an error set here, and the side decides
                        // which update runs: a Buy state calls updateErrorMessage, and any other
                        // side calls updateLimitError.
                        if (!mktState.isPreviewReady) {
                            if (mktState.side == BuySellSide.Buy) mktState.updateErrorMessage()
                            else mktState.updateLimitError()
                        }
                        // Readiness is read again after the error step, and a zero amount blocks
                        // the summary. For example, a ready state holding 0.0 sends nothing.
                        if (mktState.isPreviewReady && mktState.getAmountValue() != 0.0) {
                            keyboardController?.hide()
                            // The market path always passes false as the flag.
                            onMarketSummary(mktState.getAmountValue(), false)
                        }
                    } else {
                        // The limit state is chosen by side in the same way as the market state
                        // above.
                        val limState = if (uiState.orderSide is BuySellSide.Buy) screenState.limitBuyState
                        else screenState.limitSellState
                        if (!limState.isReadyToSubmit) {
                            // A price of exactly 0.0 produces one error asking for a limit price.
                            // Otherwise the amount check and the quantity check each add one entry
                            // to the list.
                            val errors = if (limState.price == 0.0) {
                                val errorString = limState.context.getString(R.string.enter_a_limit_price)
                                listOf(MessageItem.Error(errorString, true))
                            } else {
                                listOf(
                                    limState.checkAmountLimits(),
                                    limState.checkQuantityLimits(),
                                )
                            }
                            // Errors are stored in the state before isReadyToSubmit is checked
                            // again below.
                            limState.setErrors(errors)
                        }
                        if (limState.isReadyToSubmit && limState.amount != 0.0) {
                            keyboardController?.hide()
                            // The flag is true only for a sell whose amount exactly equals the
                            // parsed available balance. For example, available "250" and amount
                            // 250.0 give true, while amount 249.99 gives false.
                            if (limState.side == BuySellSide.Sell &&
                                limState.amount == NumberUtils.toDouble(uiState.balanceInfo?.available)
                            ) {
                                onLimitSummary(limState.price, limState.amount, limState.quantity, true)
                            } else {
                                onLimitSummary(limState.price, limState.amount, limState.quantity, false)
                            }
                        }
                    }
                    focus.clearFocus(true)
                }
                val onDismiss2 = UiAction(13, screenState, onDismiss)
                OrderConfirmSheet(
                    onConfirm              = onConfirm,
                    onDismiss              = onDismiss2,
                    isGstEnabled           = uiState.isGstEnabled,
                    isMarket               = uiState.orderType is BuySellUiStatus.Market,
                )
            },
        )
    }
}
