/*
 * Builds the scrollable trade screen as one column: a header row, a balance row, the order form,
 * an excerpt of the order book, and the recent trades. A single FBuySellStateHolder feeds both the
 * balance line and OrderFormContent, so the balance and the form read the same state. The order
 * book and trade data arrive untyped. Each side is cast to a List and filtered by type, so a
 * non-list side or an entry of another type is skipped rather than failing. pairScreen wraps the
 * screen in a restart group and resolves the modifier and holder defaults.
 */
package app.compose.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.core.NumberUtils
import app.future.buysell.FBuySellStateHolder
import app.future.buysell.rememberFbuySellHolder
import app.trading.model.OrderBookUIInfo
import app.trading.model.TradesUIInfo
import feature.future.FutureState
import feature.future.UserState
import ralrevik.application.R
import trade.BuySellUiStatus

/**
 * The trade screen of [coinPair]: back ([onBackNav]), the pair (tap: [onPairChange]) and refresh
 * ([onRetry]); the free balance (tap: [onBalanceClick]) and Transfer ([onTransferFundClick]); the
 * order form; the top of the order book ([orderBookData]: asks, bids; [orderBookMiniData] counts the
 * depth levels) and the recent trades.
 */
@Composable
fun TradePairContent(
    futureAppState: FutureState,
    userState: UserState,
    uiState: BuySellUiStatus,
    coinPair: String,
    isEnabled: Boolean,
    onPairChange: () -> Unit,
    onBackNav: () -> Unit,
    onBalanceClick: () -> Unit,
    onTransferFundClick: () -> Unit,
    orderBookData: Pair<*, *>,
    orderBookMiniData: Pair<*, *>,
    tradesItemList: List<*>,
    onBuySell: (Any?) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    screenState: FBuySellStateHolder = rememberFbuySellHolder(),
) {
    // Empty when the holder has no currency; it fills the balance line's second argument.
    val quote = screenState.currency.orEmpty()
    // verticalScroll comes before padding, so the padding belongs to the scrolled content and
    // scrolls with it.
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // SpaceBetween places back at the start, refresh at the end, and the pair text between
        // them.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onBackNav, modifier = Modifier.testTag("trade_back")) { Text(stringResource(R.string.futures_order_back)) }
            // Tapping the pair text runs onPairChange.
            Text(coinPair, modifier = Modifier.padding(top = 12.dp).clickable(onClick = onPairChange).testTag("trade_pair"))
            TextButton(onClick = onRetry, modifier = Modifier.testTag("trade_refresh")) { Text(stringResource(R.string.futures_order_refresh)) }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The formatted availableBalance and the quote code fill the string's two arguments. A
            // tap on the whole line runs onBalanceClick.
            Text(
                stringResource(R.string.futures_order_available, NumberUtils.format(screenState.availableBalance, 2), quote),
                modifier = Modifier.clickable(onClick = onBalanceClick).testTag("trade_balance"),
            )
            TextButton(onClick = onTransferFundClick, modifier = Modifier.testTag("trade_transfer")) { Text(stringResource(R.string.futures_order_transfer)) }
        }
        // The form gets its default modifier and the same screenState as the balance line above.
        OrderFormContent(uiState, userState, screenState, onBuySell, isEnabled)
        // The count adds the sizes of both sides, and a side that is not a List counts as 0. For
        // example, 7 entries and 6 entries give 13.
        val depth = (orderBookMiniData.first as? List<*>).orEmpty().size + (orderBookMiniData.second as? List<*>).orEmpty().size
        // Below this label come the first five entries of each side of orderBookData. The first
        // side is reversed and the second keeps list order, so with a1..a8 and b1..b8 the rows
        // read a5..a1, then b1..b5.
        Text(stringResource(R.string.futures_order_book, depth))
        (orderBookData.first as? List<*>).orEmpty().filterIsInstance<OrderBookUIInfo>().take(5).reversed()
            .forEach { Text("${it.price}  ${it.quantity}", color = Color(0xFFD84B4B)) }
        (orderBookData.second as? List<*>).orEmpty().filterIsInstance<OrderBookUIInfo>().take(5)
            .forEach { Text("${it.price}  ${it.quantity}", color = Color(0xFF1E9E6A)) }
        // Only the first five TradesUIInfo entries are shown; entries of any other type are
        // dropped before take(5).
        tradesItemList.filterIsInstance<TradesUIInfo>().take(5).forEach { Text("${it.time}  ${it.price}  ${it.quantity}") }
    }
}

/**
 * [TradePairContent] in its lowered call shape, a restart group re-run by [PairScreenLambda]:
 * [changed3] is the default mask (bit 14: no modifier; bit 15, or no [screenState]: the screen's own
 * state holder).
 */
fun pairScreen(
    futureAppState: FutureState,
    userState: UserState,
    uiState: BuySellUiStatus,
    coinPair: String,
    isEnabled: Boolean,
    onPairChange: () -> Unit,
    onBackNav: () -> Unit,
    onBalanceClick: () -> Unit,
    onTransferFundClick: () -> Unit,
    orderBookData: Pair<*, *>,
    orderBookMiniData: Pair<*, *>,
    tradesItemList: MutableList<*>,
    onBuySell: (Any?) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier?,
    screenState: FBuySellStateHolder?,
    composer: Composer?,
    changed: Int,
    changed2: Int,
    changed3: Int,
) {
    // A null composer throws here. The constant key identifies this restart group.
    val group = composer!!.startRestartGroup(-311486373)
    group.composeOn {
        // Bit 14 of changed3 (16384) or a null modifier gives Modifier. Bit 15 (32768) or a null
        // screenState gives a holder from rememberFbuySellHolder(), remembered in this group, so a
        // supplied holder is ignored when bit 15 is set.
        TradePairContent(
            futureAppState, userState, uiState, coinPair, isEnabled, onPairChange, onBackNav, onBalanceClick,
            onTransferFundClick, orderBookData, orderBookMiniData, tradesItemList, onBuySell, onRetry,
            if (changed3 and (1 shl 14) != 0 || modifier == null) Modifier else modifier,
            if (changed3 and (1 shl 15) != 0 || screenState == null) rememberFbuySellHolder() else screenState,
        )
    }
    // The raw modifier, the raw screenState and all three masks are stored, so each re-run
    // resolves both defaults the same way.
    group.endRestartGroup()?.updateScope(
        PairScreenLambda(
            futureAppState, userState, uiState, coinPair, isEnabled, onPairChange, onBackNav, onBalanceClick,
            onTransferFundClick, orderBookData, orderBookMiniData, tradesItemList, onBuySell, onRetry, modifier,
            screenState, changed, changed2, changed3,
        )
    )
}
