package app.ui.position

import app.ui.bottomsheet.SnackbarType
import formatting.AmountFormatter
import app.common.PairState
import feature.future.AppStateLocal
import feature.future.FutureState
import pairs.PairInfo
import app.future.PositionData
import app.ui.screen.FWallet as PriceQuote
import android.content.Context
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import prices.PriceInfo
import kotlinx.coroutines.delay
import app.core.Outcome
import app.ui.pricealert.PositionBottomSheet
import app.ui.pricealert.PositionSheetViewModelFactory
import app.futures.closeposition.ClosePositionBottomSheet
import app.futures.closeposition.ImageWidget
import app.futures.closeposition.PriceRefreshState
import app.futures.closeposition.rememberClosePositionSheetState
import app.margin.MarginModeSheet
import app.margin.MarginModeSheetState
import app.margin.launchHide
import app.margin.open
import org.koin.androidx.compose.koinViewModel
import app.theme2.LocalCurrencyInfo
import ralrevik.application.R

/**
 * Shows the position list through PositionContent and hosts four overlays: the quantity widget,
 * the close-position sheet, the TP/SL sheet and the margin-mode sheet. Their callbacks lead into
 * the FormScreen view model. Two LaunchedEffects watch uiState.pairState and uiState.pnl, show a
 * snackbar through futureState.actions for each outcome, and call formScreen.resetState one second
 * later.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PositionView(
    pairInfoMap: Map<String, PairInfo>,
    priceMap: Map<String, PriceInfo>,
    data: Outcome<String, List<PositionData>>,
    priceQuote: PriceQuote?,
    onRetry: () -> Unit,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    formScreen: FormScreen = koinViewModel(),
    futureState: FutureState = AppStateLocal.current,
    context: Context = LocalContext.current
) {
    // This sheet state is shared only with marginModeState. priceRefreshState gets its own sheet
    // state and scope below, so the margin-mode sheet and the quantity widget open and close
    // independently.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val currency = LocalCurrencyInfo.current.currency
    val context2 = LocalContext.current
    // Only the scope and context are keys, so a later change of currency does not rebuild this
    // state. The currency read at first composition stays in it.
    val marginModeState = remember(coroutineScope, context2) {
        MarginModeSheetState(coroutineScope, sheetState, currency, context2)
    }
    val closeState = rememberClosePositionSheetState()
    val addTpslState = PositionSheetViewModelFactory.create()
    val coroutineScope2 = rememberCoroutineScope()
    val sheetState2 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val priceRefreshState = remember(coroutineScope2, sheetState2) {
        PriceRefreshState(sheetState2, coroutineScope2)
    }
    val currency2 = LocalCurrencyInfo.current.currency
    val keyboardController = LocalSoftwareKeyboardController.current

    // Reading .value here makes the composable recompose on each new uiState, which restarts the
    // effects below whenever their keys change.
    val uiState = formScreen.uiState.collectAsStateWithLifecycle().value
    // Restarts on each change of pairState. Loading and Empty return at once, so nothing is hidden
    // or reported while a request runs. Any other state hides the close sheet, reloads the TP/SL
    // sheet and hides the keyboard, and Success also calls onRetry to reload the list.
    LaunchedEffect(uiState.pairState) {
        val pairState = uiState.pairState
        if ((pairState is PairState.Loading || pairState is PairState.Empty)){
            return@LaunchedEffect
        }
        // Handle success case
        if (pairState is PairState.Success) {
            onRetry.invoke()
        }
        closeState.launchHide()
        addTpslState.launchReload()
        keyboardController?.hide()
        val flag = uiState.flag
        // flag picks the message for Success. Null gives the TP/SL-created text with the pair
        // value lowercased, so "BTCUSDT" appears as "btcusdt". True gives the close-order text and
        // false the close-position text, both with the value unchanged plus currency2.
        if (pairState is PairState.Success && flag == null) {
            futureState.actions.showMessage(
                context.getString(R.string.tpsl_created_success_title),
                context.getString(
                    R.string.tpsl_created_success_message,
                    pairState.value.lowercase()
                ),
                SnackbarType.Success,
                true
            )
        } else if (pairState is PairState.Success){
            if(flag ==true){

                futureState.actions.showMessage(
                    context.getString(R.string.close_order_success_title),
                    context.getString(
                        R.string.close_order_success_message,
                        pairState.value,currency2
                    ),
                    SnackbarType.Success,
                    true
                )
            } else {
                futureState.actions.showMessage(
                    context.getString(R.string.close_position_success_title),
                    context.getString(
                        R.string.close_position_success_message,
                        pairState.value,currency2
                    ),
                    SnackbarType.Success,
                    true
                )
            }


        } else if (pairState is PairState.Failure) {
            futureState.actions.showMessage(
                context.getString(R.string.tpsl_failed_title),
                pairState.message,
                SnackbarType.Error,
                true
            )

        }
        // The one-second wait lets the snackbar be shown before the state is reset. If pairState
        // changes during the wait, Compose cancels this coroutine and resetState is not reached
        // from this run.
        delay(1000L)
        formScreen.resetState()
        return@LaunchedEffect
    }
    // Runs on each change of pnl, including the first composition, and is skipped only while
    // pairState is Loading. Success formats the amount with AmountFormatter.format. Failure uses
    // its message as both the title and the body.
    LaunchedEffect(uiState.pnl) {
        if (uiState.pairState is PairState.Loading) return@LaunchedEffect
        // Auto-hide sheet
        marginModeState.launchHide()

        val pnlState = uiState.pnl
        // Handle success / failure
        if (pnlState is PairState.Success) {
            futureState.actions.showMessage(
                context.getString(R.string.close_all_positions_success_title),
                context.getString(
                    R.string.close_all_positions_success_message,
                    AmountFormatter.format(pnlState.value),
                    currency2),
                SnackbarType.Success,
                true
            )

        } else if (pnlState is PairState.Failure) {
            futureState.actions.showMessage(
                pnlState.message,
                pnlState.message,
                SnackbarType.Error,
                true
            )

        }
        delay(1000L)
        formScreen.resetState()
        return@LaunchedEffect
    }

    // Each row callback opens one flow. actions opens the TP/SL sheet and marks the position as
    // selected in the view model, closeOnloading opens the quantity widget, and closeOnclicked
    // opens the margin-mode sheet.
    PositionContent(
        pairInfoMap = pairInfoMap,
        priceMap = priceMap,
        data = data,
        onRetry = onRetry,
        actions = { position, pairInfo ->
            addTpslState.open(position, pairInfo, priceMap)
            formScreen.selectPosition(position)
        },
        closeOnloading = { position, pairInfo ->
            priceRefreshState.open(position, pairInfo)
        },
        closeOnclicked = { position, pairInfo ->
            marginModeState.open(position, pairInfo, priceQuote, priceMap)
        },
        isActive,
        modifier
    )
    // The widget is composed only while priceRefreshState holds a position. Choosing a quantity
    // hides the widget and hands that position and quantity to closeState.show, which is how the
    // close sheet gets its input.
    if (priceRefreshState.position != null) {
        ImageWidget(
            priceRefreshState,
            priceMap,
            { quantity ->
                priceRefreshState.hide()
                closeState.show(priceRefreshState.position, quantity, priceMap)
            }
        )
    }
    val pairInfo = priceRefreshState.pairInfo
    // Fall back to two decimals while the pair info is not known
    val pricePrecision = if (pairInfo != null) pairInfo.pricePrecision else 2
    // The same two-decimal fallback applies to quantities.
    val quantityPrecision = if (pairInfo != null) pairInfo.quantityPrecision else 2
    // The first lambda confirms against current prices, and the second submits the close through
    // formScreen.closePosition with closeState. The dismiss lambda hides both the close sheet and
    // the quantity widget, so neither stays open alone.
    ClosePositionBottomSheet(
        {
            closeState.confirm(priceRefreshState, priceMap)
        },
        {
            formScreen.closePosition(priceRefreshState.position, closeState)
        },
        pricePrecision,
        quantityPrecision,
        uiState,
        {
            closeState.launchHide()
            priceRefreshState.hide()
        },
        state = closeState
    )
    // Dismissing hides the TP/SL sheet and resets the view-model state. The height is capped at
    // 90% of the screen, so an 800dp screen allows 720dp.
    PositionBottomSheet(
        uiState,
        {
            addTpslState.hide()
            formScreen.resetState()
        },
        priceMap,
        Modifier.heightIn(max = (LocalConfiguration.current.screenHeightDp * 0.9).dp),
        addTpslState
    )
    // Applying sends the position id, mode and leverage to updateMarginMode and hides the sheet at
    // once, without waiting for the result. The result is then reported through the pnl effect
    // above.
    MarginModeSheet(
        uiState,
        priceMap,
        { positionId, marginMode, leverage ->
            formScreen.updateMarginMode(positionId, marginMode, leverage)
            marginModeState.launchHide()
        },
        marginModeState
    )

}
