/*
 * Coordinates two modal bottom sheets around order execution. One is a price-updating sheet shown
 * while the order is loading; the other is a status sheet that shows the outcome. A LaunchedEffect
 * keyed on progressState moves between them. When loading ends with a price update, the status
 * sheet stays closed and onShowSummary is called instead. The status sheet gives haptic feedback
 * when it becomes visible and crossfades between error, success and loading content.
 */
package app.sheets

import android.view.HapticFeedbackConstants
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import app.ui.bottomsheet.ZBottomSheetNoBar
import trade.BuySellSide
import trade.BuySellUiStatus
import jalterel.buysell.OrderExecutionUiState
import progress.Progress
import jalterel.usecase.QtBuySellState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun QtTransactionSheet(
    orderUiState: OrderExecutionUiState,
    pairInfo: QtBuySellState.PairInfo,
    navigateToOrders: () -> Unit,
    navigateToQt: () -> Unit,
    onRetry: () -> Unit,
    onShowSummary: () -> Unit,
    modifier: Modifier = Modifier
) {

    val transactionSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden || orderUiState.progressState != Progress.Loading }
    )

    val orderStatusSheet = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // The effect restarts on every progressState change, and a restart cancels any hide or expand
    // still animating. The suspend calls run in order, so the status sheet is closed before the
    // loading sheet opens.
    LaunchedEffect( orderUiState.progressState ) {

        // Idle leaves both sheets exactly as they are.
        if( orderUiState.progressState == Progress.Idle ) return@LaunchedEffect

        if( orderUiState.progressState == Progress.Loading ) {
            orderStatusSheet.hide()
            transactionSheetState.expand()
        } else {
            // Any non-idle, non-loading state, such as Success or Error, first closes the loading
            // sheet.
            transactionSheetState.hide()

            // A price update sends the user to the summary, and the status sheet is hidden in case
            // it was already open.
            if( orderUiState.isPriceUpdated ) {
                orderStatusSheet.hide()
                onShowSummary()
            } else {
                orderStatusSheet.expand()
            }
        }
    }

    QtOrderStatusSheet(
        sheetState = orderStatusSheet,
        orderUiState = orderUiState,
        pairInfo = pairInfo,
        navigateToOrders = navigateToOrders,
        navigateToQt = navigateToQt,
        onRetry = onRetry
    )

    ZBottomSheetNoBar(
        modifier = modifier,
        sheetState = transactionSheetState
    ) {
        PriceUpdatingContent()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun QtOrderStatusSheet(
    sheetState: SheetState,
    orderUiState: OrderExecutionUiState,
    pairInfo: QtBuySellState.PairInfo,
    navigateToOrders: () -> Unit,
    navigateToQt: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {

    val view = LocalView.current
    // Keyed on visibility, so feedback fires once each time the sheet appears, not when it hides.
    // CONFIRM is used only for Success; any other state at that moment gives REJECT.
    LaunchedEffect(sheetState.isVisible) {
        if( sheetState.isVisible ) {
            view.performHapticFeedback(
                if( orderUiState.progressState == Progress.Success ) HapticFeedbackConstants.CONFIRM
                else HapticFeedbackConstants.REJECT
            )
        }
    }

    ZBottomSheetNoBar(
        modifier = modifier,
        sheetState = sheetState
    ) {
        // Content switches with progressState, and animateContentSize eases the sheet height
        // change over 300 ms.
        Crossfade(
            targetState = orderUiState.progressState,
            label = "transaction",
            modifier = Modifier.animateContentSize( tween( 300 ) )
        ) { progress ->
            when( progress ) {
                Progress.Error -> {
                    val isBuyOrder = orderUiState.side is BuySellSide.Buy
                    QtErrorContent(
                        isBuyOrder = isBuyOrder,
                        isLimitOrder = orderUiState.type is BuySellUiStatus.LimitType,
                        orderValue = orderUiState.amountOrQuantity,
                        errorMessage = orderUiState.errorMessage.orEmpty(),
                        primaryAssetCode = pairInfo.coinCode,
                        secondaryAssetCode = pairInfo.quoteCurrency,
                        decimals = if( isBuyOrder ) pairInfo.decimals else pairInfo.maxDecimals,
                        navigateToQt = navigateToQt,
                        onRetry = onRetry
                    )
                }
                Progress.Success -> {
                    // A Success state with a null tradeResult renders no content. Loading, Idle
                    // and any other state fall through to QtLoadingContent.
                    orderUiState.tradeResult?.let { result ->
                        QtSuccessContent(
                            orderValue = orderUiState.amountOrQuantity,
                            primaryAssetCode = pairInfo.coinCode,
                            secondaryAssetCode = pairInfo.quoteCurrency,
                            tradeResult = result,
                            decimals = pairInfo.decimals,
                            maxDecimals = pairInfo.maxDecimals,
                            navigateToQt = navigateToQt,
                            navigateToOrders = navigateToOrders
                        )
                    }
                }
                else -> QtLoadingContent()
            }
        }
    }
}
