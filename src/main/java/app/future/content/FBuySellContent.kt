/*
 * Draws the futures order form from three sources: stateHolder keeps the editable form (side,
 * order type, price and quantity text, percentage, error, sheet flags, leverage, mark price),
 * vsPoints supplies the balance, pair info, open position and the leverage and transfer flags, and
 * userState decides between guest and signed-in. Two launched effects copy the balance and the
 * first pair info into the holder, and the form then reads those values only from the holder. Most
 * taps change the holder's state directly, while order type, place order, back, refresh, wallet
 * and login go out through callbacks. IsolationBottomSheet is a separate sheet that is shown only
 * while its visible flag is true.
 */
package app.future.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.core.NumberUtils
import app.future.buysell.BuySellUiState2
import app.future.buysell.FBuySellStateHolder
import app.future.buysell.PriceChangeCoroutine
import app.trading.enums.PositionDirection
import app.trading.enums.Side
import app.trading.model.OrderBookUIInfo
import app.trading.model.TradesUIInfo
import feature.future.FutureState
import feature.future.FutureUiState
import ralrevik.application.R
import trade.BuySellUiStatus

/**
 * The futures order form of [pairName]: back, the pair and its mark price; long or short, market
 * or limit (with the limit price), the leverage (its sheet), isolated margin (its sheet), the
 * quantity in the coin or the quote currency (the unit sheet) with the percentage shortcuts, the
 * margin and fee figures (their sheets) and the wallet's free balance (the wallet); the place-order
 * button ([onPlaceOrder], or log in for a guest), the user's open position on the pair with its PnL,
 * and the top of the order book and the recent trades.
 */
@Composable
fun FBuySellContent(
    appState: FutureState,
    userState: FutureUiState,
    vsPoints: BuySellUiState2,
    pairName: String,
    isPlacingOrder: Boolean,
    onPlaceOrder: () -> Unit,
    onBack: () -> Unit,
    onWallet: () -> Unit,
    onLogin: () -> Unit,
    orderBook: Pair<List<OrderBookUIInfo>, List<OrderBookUIInfo>>,
    depth: Pair<List<OrderBookUIInfo>, List<OrderBookUIInfo>>,
    recentTrades: List<TradesUIInfo>,
    onOrderTypeChange: (BuySellUiStatus) -> Unit,
    onRefresh: () -> Unit,
    stateHolder: FBuySellStateHolder,
) {
    // Runs again each time vsPoints.availableBalance changes, so the holder's availableBalance,
    // which the available line shows, follows the latest value.
    LaunchedEffect(vsPoints.availableBalance) { stateHolder.onBalanceUpdate(vsPoints.availableBalance) }
    // Pair info is copied only while the holder has none, so once it is set, later values of
    // vsPoints.pairInfo are not copied, although the effect runs again for each new key.
    LaunchedEffect(vsPoints.pairInfo) { if (stateHolder.pairInfo() == null) stateHolder.onPairDetailUpdate(vsPoints.pairInfo) }
    // Read on every recomposition; with no pair info yet, prices use 2 decimals and the title
    // falls back to pairName.
    val pair = stateHolder.pairInfo()
    val precision = pair?.pricePrecision ?: 2
    // With no currency set, labels that take the quote get an empty string in its place.
    val quote = stateHolder.currency.orEmpty()
    // The whole form scrolls as one column, so the order book and trades at the bottom can be
    // reached on small screens.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onBack, modifier = Modifier.testTag("fbuy_back")) { Text(stringResource(R.string.futures_order_back)) }
            Text(pair?.title ?: pairName, modifier = Modifier.padding(top = 12.dp).testTag("fbuy_pair"))
            TextButton(onClick = onRefresh, modifier = Modifier.testTag("fbuy_refresh")) { Text(stringResource(R.string.futures_order_refresh)) }
        }
        // A null mark price shows "--"; otherwise it is formatted at the pair's price precision,
        // for example 2 decimals when there is no pair info.
        Text(
            stringResource(R.string.futures_order_mark_price, stateHolder.markPrice?.let { NumberUtils.format(it, precision) } ?: "--"),
            modifier = Modifier.testTag("fbuy_mark"),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The side chips write stateHolder.side themselves, and the place button's colour and
            // label follow that value further down.
            FilterChip(stateHolder.side.value == Side.BUY, { stateHolder.side.value = Side.BUY },
                { Text(stringResource(R.string.futures_buy_long)) }, Modifier.testTag("fbuy_side_long"))
            FilterChip(stateHolder.side.value == Side.SELL, { stateHolder.side.value = Side.SELL },
                { Text(stringResource(R.string.futures_sell_short)) }, Modifier.testTag("fbuy_side_short"))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Unlike side, the order type is not written here: the chip calls onOrderTypeChange
            // and shows as selected only once the holder's orderType reflects the change.
            FilterChip(stateHolder.orderType.value == BuySellUiStatus.Market, { onOrderTypeChange(BuySellUiStatus.Market) },
                { Text(stringResource(R.string.futures_order_market)) }, Modifier.testTag("fbuy_type_market"))
            FilterChip(stateHolder.orderType.value == BuySellUiStatus.LimitType, { onOrderTypeChange(BuySellUiStatus.LimitType) },
                { Text(stringResource(R.string.futures_order_limit)) }, Modifier.testTag("fbuy_type_limit"))
            // Opens the order type explanation sheet by setting the holder's flag.
            TextButton(onClick = { stateHolder.isOrderTypeSheetVisible.value = true }) { Text("?") }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Disabled whenever vsPoints.leverageEnabled is false; the label shows the holder's
            // leverage first component, or 1 while leverage is null.
            OutlinedButton(
                onClick = { stateHolder.showLeverageSheet() },
                enabled = vsPoints.leverageEnabled,
                modifier = Modifier.testTag("fbuy_leverage"),
            ) { Text(stringResource(R.string.futures_order_leverage, stateHolder.leverage?.first ?: 1)) }
            // Only raises the holder's isolation flag; this form offers no margin mode choice
            // besides isolated.
            OutlinedButton(onClick = { stateHolder.isIsolationSheetVisible.value = true }, modifier = Modifier.testTag("fbuy_margin_mode")) {
                Text(stringResource(R.string.futures_order_isolated))
            }
        }
        // The price field exists only in limit mode; each edit first clears formError so a stale
        // error does not stay on screen while typing.
        if (stateHolder.orderType.value == BuySellUiStatus.LimitType) {
            OutlinedTextField(
                value = stateHolder.priceInput.value,
                onValueChange = {
                    stateHolder.formError.value = null
                    PriceChangeCoroutine(it, stateHolder)
                },
                label = { Text(stringResource(R.string.futures_order_price, quote)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth().testTag("fbuy_price"),
            )
        }
        // The unit is the title of the selected quantity item; an index outside the list gives an
        // empty unit in both the label and the unit button.
        val unit = stateHolder.quantityItems.getOrNull(stateHolder.selectedQuantity.intValue)?.title.orEmpty()
        // Each edit keeps only digits and points, sets percentage to 0 so no shortcut chip stays
        // selected, clears the error and asks the holder to recalculate, in that order, so
        // recalculate sees the filtered text. A non-null formError turns the field red and shows
        // the message under it.
        OutlinedTextField(
            value = stateHolder.quantityInput.value,
            onValueChange = { text ->
                stateHolder.quantityInput.value = text.filter { it.isDigit() || it == '.' }
                stateHolder.percentage.intValue = 0
                stateHolder.formError.value = null
                stateHolder.recalculate()
            },
            label = { Text(stringResource(R.string.futures_order_quantity, unit)) },
            trailingIcon = {
                TextButton(onClick = { stateHolder.isQuantitySheetVisible.value = true }, modifier = Modifier.testTag("fbuy_unit")) { Text(unit) }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            isError = stateHolder.formError.value != null,
            supportingText = stateHolder.formError.value?.let { { Text(it, modifier = Modifier.testTag("fbuy_error")) } },
            modifier = Modifier.fillMaxWidth().testTag("fbuy_quantity"),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Each chip is selected only while percentage equals its value; tapping one hands the
            // percent to onPercentageSelect, and a later manual edit of the quantity resets
            // percentage to 0.
            listOf(25, 50, 75, 100).forEach { percent ->
                FilterChip(stateHolder.percentage.intValue == percent, { stateHolder.onPercentageSelect(percent) },
                    { Text("$percent%") }, Modifier.testTag("fbuy_percent_$percent"))
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Shows the first value of marginState at 2 decimals in the quote currency; tapping
            // the text opens the margin sheet.
            Text(
                stringResource(R.string.futures_order_margin, NumberUtils.format(stateHolder.marginState.value.first, 2), quote),
                modifier = Modifier.clickable { stateHolder.isMarginSheetVisible.value = true }.testTag("fbuy_margin"),
            )
            // A plain clickable label that only opens the fees sheet.
            Text(stringResource(R.string.futures_order_fees), modifier = Modifier.clickable { stateHolder.isFeesSheetVisible.value = true }.testTag("fbuy_fees"))
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Always 2 decimals, whatever the pair's price precision; the transfer button shares
            // onWallet with the insufficient balance button below.
            Text(stringResource(R.string.futures_order_available, NumberUtils.format(stateHolder.availableBalance, 2), quote), modifier = Modifier.testTag("fbuy_available"))
            TextButton(onClick = onWallet) { Text(stringResource(R.string.futures_order_transfer)) }
        }
        // With no account the place button is replaced by a login button, so a guest can never
        // trigger onPlaceOrder.
        if (userState.account == null) {
            Button(onClick = onLogin, modifier = Modifier.fillMaxWidth().testTag("fbuy_login")) { Text(stringResource(R.string.futures_order_login_button)) }
        } else {
            // The button's colour and label follow the side, and it is disabled while
            // isPlacingOrder is true, which blocks repeated taps during a submit.
            val long = stateHolder.side.value == Side.BUY
            Button(
                onClick = onPlaceOrder,
                enabled = !isPlacingOrder,
                colors = ButtonDefaults.buttonColors(containerColor = if (long) Color(0xFF1E9E6A) else Color(0xFFD84B4B)),
                modifier = Modifier.fillMaxWidth().testTag("fbuy_place"),
            ) { Text(stringResource(if (long) R.string.futures_buy_long else R.string.futures_sell_short)) }
        }
        // Shown in addition to the place or login button whenever vsPoints.canTransfer is true.
        if (vsPoints.canTransfer) {
            OutlinedButton(onClick = onWallet, modifier = Modifier.fillMaxWidth().testTag("fbuy_insufficient")) {
                Text(stringResource(R.string.futures_order_insufficient_transfer))
            }
        }
        // PnL is (mark minus entry) times size, negated for a short, using the holder's live mark
        // price and falling back to the position's own. Long, entry 100, mark 105, size 2 gives
        // 10; the same numbers on a short give -10.
        vsPoints.position?.let { position ->
            val pnl = (if (position.direction == PositionDirection.LONG) 1 else -1) *
                ((stateHolder.markPrice ?: position.markPrice) - position.entryPrice) * position.size
            Text(
                stringResource(
                    R.string.futures_order_position,
                    stringResource(if (position.direction == PositionDirection.LONG) R.string.futures_order_long else R.string.futures_order_short),
                    position.size.toString(), NumberUtils.format(position.entryPrice, precision), position.leverage,
                    NumberUtils.format(pnl, 2), quote, NumberUtils.format(position.liquidationPrice, precision),
                ),
                modifier = Modifier.testTag("fbuy_position"),
            )
        }
        // The count covers both lists of depth, while the rows below come from orderBook.
        Text(stringResource(R.string.futures_order_book, depth.first.size + depth.second.size))
        // The first list's top five entries are drawn reversed, so its first entry sits last, just
        // above the second list's first entry.
        orderBook.first.take(5).reversed().forEach { Text("${it.price}  ${it.quantity}", color = Color(0xFFD84B4B)) }
        // The second list's first five entries are drawn in the order given, in the long button's
        // colour, while the first list uses the short button's colour.
        orderBook.second.take(5).forEach { Text("${it.price}  ${it.quantity}", color = Color(0xFF1E9E6A)) }
        // At most five trades, in the order given, each shown as time, price and quantity.
        recentTrades.take(5).forEach { Text("${it.time}  ${it.price}  ${it.quantity}") }
    }
}

/** The margin mode sheet: the order form trades in isolated margin, what that means, and OK. */
@Composable
fun IsolationBottomSheet(visible: Boolean, onDismiss: () -> Unit) {
    // Returns before any sheet is composed, so hiding the sheet means removing it from composition
    // rather than animating a sheet state.
    if (!visible) return
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.futures_order_isolated))
            Text(stringResource(R.string.futures_order_isolated_info))
            Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.futures_order_ok)) }
        }
    }
}
