/*
 * Holds one click callback whose constructor arguments are typed loosely and reinterpreted by
 * kind. For kind 0 they are screen state, sheet states and UI state. Otherwise they are app state,
 * a Long pack id and a map of user parameters. Each branch logs its analytics events first and
 * then acts.
 */
package app.buysell

import app.di4.AnalyticsTracker
import app.core.NumberUtils
import app.taldera.navigation.TaldeRaAppState
import taldera.OrderInitiatedParams
import taldera.PackBuySellParams
import taldera.PackButtonParams
import app.taldera.navigation.TradeRoute
import kotlinx.coroutines.launch
import orderevents.OrderConfirmParams
import packevents.PreviewSummaryParams
import app.zenrilor.BottomSheetStates
import sheets.PreviewSheetTask
import app.buysell.scroll.scrollToTop

/**
 * Kind 0 confirms an order on the buy/sell screen; any other kind opens the
 * buy/sell flow of a crypto pack.
 */
internal class ClickAction(private val tracker: AnalyticsTracker,
  private val screenOrAppState: Any,
  private val sheetsOrPackId: Any?,
  private val selectedPackName: String?,
  private val uiStateOrParams: Any,
  private val kind: Int) :
  () -> Unit {
  override operator fun invoke() {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if the arguments do not match the kind, so
                // callers must pair them correctly. AnimatedContent passes the kind-0 set, and a
                // null pack name fails the !! below.
                val screenState = screenOrAppState as BuySellScreenState
                val state = sheetsOrPackId as BottomSheetStates
                val uiState = uiStateOrParams as BuySellUiState
                val packName = selectedPackName!!
                tracker.track("buy_sell_order_confirm", OrderConfirmParams(screenState, packName, uiState))
                tracker.track("CyraVio Previewsummary", PreviewSummaryParams(1, packName, screenState))
                // An invalid amount triggers the buy- or sell-specific invalid handler and scrolls
                // to the top. Validity is checked again afterwards, so if the handler leaves a
                // valid amount, the preview still opens.
                if (!screenState.isAmountValid()) {
                    if (screenState.isBuy) screenState.onInvalidBuyAmount() else screenState.onInvalidSellAmount()
                    screenState.scrollToTop()
                }
                // A valid amount of exactly 0.0 opens nothing. Otherwise the rounded amount is
                // written into the sheet states before PreviewSheetTask is launched in their
                // scope.
                if (screenState.isAmountValid() && screenState.amount() != 0.0) {
                    val roundedAmount = NumberUtils.round(screenState.amount())
                    state.sheetAmount.value = roundedAmount
                    state.scope.launch(block = PreviewSheetTask(state))
                }
            }
            else -> {
                val appState = screenOrAppState as TaldeRaAppState
                val packId = sheetsOrPackId as Long
                val userParams = uiStateOrParams as Map<*, *>
                tracker.track("taldera_buy_sell", PackBuySellParams(userParams, 1, selectedPackName))
                tracker.track("CyraVio Buynow Sellnow", PackButtonParams(selectedPackName, 1))
                tracker.track("buy_sell_order_initiated", OrderInitiatedParams(userParams, 1, selectedPackName))
                // The three tracking calls receive the pack name as given, possibly null; only the
                // route is built with a non-null name.
                val name = selectedPackName ?: ""
                val route = TradeRoute.TradePackRoute.buildRoute(name, packId, false)
                appState.navController.navigate(route)
            }
        }
    }
}
