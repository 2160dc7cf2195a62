/*
 * Wraps the buy/sell screen as slot content: a composable function returns a lambda that passes
 * all of its states, callbacks, modifier, shimmer state and analytics tracker to QtBuySellScreen
 * in the same order.
 */
package jalterel.buysell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.di4.AnalyticsTracker
import trade.nav.NavEvent
import app.ui.shimmer.ShimmerState
import trade.BuySellSide
import trade.BuySellUiStatus

/**
 * Nothing is read or remembered here; the parameters are captured by the returned lambda and read
 * only when it runs in composition.
 */
@Composable
fun JalteRelScreenLambda(
    screenState: QtBuySellScreenState,
    uiState: QtBuySellUiState,
    feeState: FeeState,
    orderState: OrderExecutionUiState,
    summaryState: PriceInfoState,
    handleNav: (NavEvent) -> Unit,
    onFavouriteClick: () -> Unit,
    onViewFeeClick: () -> Unit,
    onSideChange: (BuySellSide) -> Unit,
    onTypeChange: (BuySellUiStatus) -> Unit,
    onMarketSummary: (Double,Double) -> Unit,
    onLimitSummary: (Double, Double, Double, Boolean) -> Unit,
    onClearSummary: () -> Unit,
    onExecuteOrder: (Int) -> Unit,
    onReload: () -> Unit,
    onReloadFee: () -> Unit,
    modifier: Modifier,
    toolbarState: ShimmerState,
    toolbarOptions: AnalyticsTracker
): @Composable () -> Unit = {
    QtBuySellScreen(
        screenState,
        uiState,
        feeState, orderState, summaryState,
        handleNav, onFavouriteClick, onViewFeeClick,
        onSideChange, onTypeChange, onMarketSummary, onLimitSummary
        , onClearSummary, onExecuteOrder, onReload, onReloadFee, modifier, toolbarState, toolbarOptions)
}
