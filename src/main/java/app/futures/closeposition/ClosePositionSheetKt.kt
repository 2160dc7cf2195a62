/*
 * Renders the close-position bottom sheet from a ClosePositionSheetState. Each recomposition reads
 * the state's price, quantity, pair, error, order type and chosen percentage, works out the button
 * label and enabled flag, and passes them with three remembered helper objects to
 * TradeScreenContent. This composable only reads the state; showing, hiding and editing it happen
 * elsewhere. Mark and place-order clicks go back to the caller.
 */
package app.futures.closeposition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme2.LocalCurrencyInfo as LocalAppSettings
import app.trading.enums.OrderType
import app.ui.bottomsheet.ZBottomSheetWithHeader
import app.ui.position.PriceUiState
import app.common.PairState
import core.formatDecimal
import app.core.orZero
import ralrevik.application.R

@Composable
fun ClosePositionBottomSheet(
    onMarkClick: () -> Unit,
    onPlaceOrder: () -> Unit,
    percentage: Int,
    decimalPlaces: Int,
    uiState: PriceUiState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    state: ClosePositionSheetState = rememberClosePositionSheetState(),
) {
        // Both the header action and the sheet's own dismissal call onDismiss. trimIndent strips
        // the raw string's margin, so the title reads e.g. "Close BTC/USDT Position".
        ZBottomSheetWithHeader(
            modifier = modifier,
            sheetState = state.sheetState,
            dismissible = true,
            actions = onDismiss,
            title = """
            Close ${state.pair.value} Position
        """.trimIndent(),
            onDismiss = onDismiss,
        ) {
            val price = state.price.value
            val availableQty = state.availableQuantity.doubleValue
            val quantity = state.quantity.value
            // Takes the text before the first slash, so "BTC/USDT" gives "BTC". A pair without a
            // slash is used whole, and the empty default pair gives an empty code.
            val coinCode = state.pair.value.split("/").get(0)
            val currency = LocalAppSettings.current.currency
            val errorMessage = state.errorMessage.value
            // The chosen percentage comes from the state; the percentage parameter only goes to
            // ChartSettings below.
            val selectedPercentage = state.percentage.value

            val orderType = state.orderType.value
            val title = if ((orderType == OrderType.MARKET)) R.string.post_position_instant_button else R.string.post_only_limit_order
            val isFetchingCharts = (uiState.pairState == PairState.Loading)
            val isChecked = orderType == OrderType.LIMIT
            // Market orders need a quantity that parses above 0 and no error. Limit orders also
            // need a non-blank price, so a limit sheet opened without a live price stays disabled
            // until a price is entered or marked.
            val isButtonEnabled =
                if ((orderType == OrderType.MARKET)) {

                    orZero(quantity.toDoubleOrNull()) > 0.0 &&
                                errorMessage == null
                } else {
                    orZero(
                        quantity.toDoubleOrNull()
                    ) > 0.0 &&
                            price.isNotBlank() &&
                            errorMessage == null
                }
            val formattedAvailableQuantity = formatDecimal(
                value = availableQty,
                decimalPlaces = decimalPlaces,
                roundingMode = 2,
            )
            // Arguments are positional, so their order must match TradeScreenContent's parameters.
            // The helper objects are remembered by their keys and rebuilt only when the state,
            // decimal places or percentage change.
            TradeScreenContent(
                isChecked,
                price,
                isFetchingCharts,
                quantity,
                coinCode,
                currency,
                errorMessage,
                true,
                selectedPercentage,
                title,
                remember(state) { InfoCard(state) },
                remember(state, decimalPlaces) { InstantHomeFragment(state, decimalPlaces = decimalPlaces) },
                remember(state, percentage) { ChartSettings(state, percentage) },
                onMarkClick,
                onPlaceOrder,
                isButtonEnabled,
                formattedAvailableQuantity
            )
        }

}
