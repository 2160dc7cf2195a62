/*
 * Builds the pair detail screen's visible pieces from states its caller supplies. The toolbar
 * slots wrap the latest pair and master state in State holders before handing them to the toolbar
 * composables. The body reads pairVm's order book and ticker flows, starts order-book listening
 * when it enters the composition and stops it when it leaves. The bottom bar sends the user
 * straight to the order form through the futures navigator.
 */
package feature.future.pairdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.brivavio.PairState
import app.brivavio.nav.NavEvent
import app.orderbook.ui.OrderBookListing
import app.orderbook.ui.showCoinAmount
import app.theme.ThemeAccess
import app.trading.enums.Side
import app.trading.model.OrderBookUIInfo
import app.trading.model.TradesUIInfo
import app.ui.screen.WalletViewModel
import app.ui.shimmer.rememberShimmerState
import com.ralrevik.feature.future.listing.FPairVM
import com.ralrevik.feature.future.listing.FPairVM.Companion.toChartSeries
import feature.future.FutureMasterViewModel
import feature.future.FutureUiState
import feature.future.LocalFutureNavigator
import feature.future.transactions.TransactionViewModel
import ralrevik.application.R
import streamdata.Ticker
import streamdata.TradeScreenContent
import util.formatPrice

// The pair detail screen's parts that FPairDetailScreen names: its toolbar's title and actions
// (the first commit's PairDetailToolbar and PairTopBar on the collected states), the body (live
// mark price, 24h figures, order book and recent trades) and the buy / sell bar.

/** The toolbar's title slot: the chart toggle (while there is an alert) and the chart button. */
@Composable
fun RowScope.PairToolbarTitle(
    pairState: PairState,
    masterState: FutureUiState,
    onBack: () -> Unit,
    handleNav: (NavEvent) -> Unit,
) {
    // rememberUpdatedState gives PairDetailToolbar a State object that stays the same across
    // recompositions while its value follows the newest pairState, so any lambda the toolbar keeps
    // reads current values.
    val pair = rememberUpdatedState(pairState)
    val master = rememberUpdatedState(masterState)
    // The arguments follow the toolbar's own order, with the handler first and the pair state
    // last, not this function's order.
    PairDetailToolbar(handleNav, master, onBack, pair)
}

/** The toolbar's actions: the pair's name, which opens the pair picker ([onNavigate]). */
@Composable
fun RowScope.PairToolbarActions(pairState: PairState, modifier: Modifier, onNavigate: () -> Unit) {
    // The same State wrapping as in the title slot, so PairTopBar always reads the current pair.
    val pair = rememberUpdatedState(pairState)
    PairTopBar(pair, modifier, onNavigate)
}

/**
 * The pair's figures: the live mark price, the last price with the 24h change, high and low
 * ([ticker]), the order book ([orderBook]) and the recent [trades]; the trade, deposit and
 * transfer actions below them. It listens to the pair's order book while shown.
 */
@Composable
fun PairDetailBody(
    transactionVm: TransactionViewModel,
    masterVm: FutureMasterViewModel,
    pairVm: FPairVM,
    walletVM: WalletViewModel,
    pairState: PairState,
    ticker: State<Ticker?>,
    orderBook: State<TradeScreenContent?>,
    trades: State<List<TradesUIInfo>>,
    onTrade: () -> Unit,
    onDeposit: () -> Unit,
    onTransfer: () -> Unit,
) {
    val colors = ThemeAccess.colors()
    val typography = ThemeAccess.typography()
    // Until pairInfo exists the body draws nothing and returns before it collects any flow or
    // starts the order-book listener; a later pairState with pairInfo composes it again.
    val info = pairState.pairInfo ?: return
    // mark is pairVm's order-book state and is used here only for its mark price; collection
    // pauses while the lifecycle is below started.
    val mark by pairVm.orderBookState.collectAsStateWithLifecycle()
    val tickers by pairVm.tickerMap.collectAsStateWithLifecycle()
    // Keyed on pairId, so switching pairs disposes the old effect, stopping its listener, before a
    // new one starts for the new pair.
    DisposableEffect(info.pairId) {
        pairVm.startListenOderBook(info.pairId, false)
        onDispose { pairVm.stopListenOderBook(true, false) }
    }
    Column(
        modifier = Modifier.fillMaxSize().background(colors.background.primary).padding(16.dp).padding(bottom = 64.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(info.title, style = typography.title, color = colors.text.primary, modifier = Modifier.testTag("pair_title"))
        // Shows "--" until the order-book state and its mark price are both present.
        Text(
            text = mark?.markPrice?.formatPrice(info.pricePrecision) ?: "--",
            modifier = Modifier.testTag("mark_price"),
            style = typography.amount,
            color = colors.text.primary,
        )
        // The stats line appears only while a ticker is present. The 24h change is taken from
        // pairVm's tickerMap for this pair, not from ticker, and falls back to 0.0 when the map
        // has no entry; it is formatted to 2 decimals.
        ticker.value?.let {
            val change = tickers[info.pairId]?.priceChangePercent ?: 0.0
            Text(
                stringResource(
                    R.string.futures_pair_stats,
                    it.lastPrice.formatPrice(info.pricePrecision), it.high.formatPrice(info.pricePrecision),
                    it.low.formatPrice(info.pricePrecision), change.formatPrice(2),
                ),
                style = typography.bodySmall,
                color = colors.text.secondary,
                modifier = Modifier.testTag("pair_stats"),
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onTrade) { Text(stringResource(R.string.futures_trade)) }
            TextButton(onClick = onDeposit) { Text(stringResource(R.string.futures_deposit)) }
            TextButton(onClick = onTransfer) { Text(stringResource(R.string.futures_transfer)) }
        }
        // toChartSeries splits the stream content into asks and bids using the pair's quantity and
        // price decimals. With no content yet, both lists start empty, so OrderBookListing still
        // draws.
        val (asks, bids) = orderBook.value?.toChartSeries(info.quantityDecimals, info.priceDecimals, 10)
            ?: (arrayListOf<OrderBookUIInfo>() to arrayListOf())
        showCoinAmount(
            currency = info.quote,
            coin = info.base,
            content = { OrderBookListing(asks, bids, rememberShimmerState(), Modifier.testTag("order_book")) },
        )
        Text(stringResource(R.string.futures_recent_trades), style = typography.subtitle, color = colors.text.primary)
        LazyColumn(modifier = Modifier.testTag("recent_trades")) {
            // asReversed gives a reversed view of the list, so the last trade in the list comes
            // first: trades [a, b, c] show as c, b, a.
            items(trades.value.asReversed()) { trade ->
                Row(Modifier.fillMaxWidth()) {
                    // showPositiveChange picks the bid colour; otherwise the price gets the ask
                    // colour.
                    Text(trade.price, Modifier.weight(1f), color = if (trade.showPositiveChange) colors.trade.bid else colors.trade.ask)
                    // Each of the three cells has weight 1f, so the row splits into equal thirds:
                    // price on the left, quantity centred, time on the right.
                    Text(trade.quantity, Modifier.weight(1f), color = colors.text.primary, textAlign = TextAlign.Center)
                    Text(trade.time, Modifier.weight(1f), color = colors.text.secondary, textAlign = TextAlign.End)
                }
            }
        }
    }
}

/** The buy / long and sell / short buttons: each opens the order form of the open pair on its side. */
@Composable
fun PairBottomBar(pairState: PairState, handleNav: (NavEvent) -> Unit) {
    // The navigator comes from the LocalFutureNavigator composition local, so this bar uses
    // whatever navigator an enclosing provider set.
    val navigator = LocalFutureNavigator.current.navigator
    // Without a pair id there is no bar. Both buttons pass this same pairId and differ only in
    // Side.
    val pairId = pairState.pairInfo?.pairId ?: return
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Button(
            onClick = { navigator.navigateToTrade(pairId, Side.BUY) },
            modifier = Modifier.weight(1f).testTag("buy_long"),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1E9E6A)),
        ) { Text(stringResource(R.string.futures_buy_long)) }
        Button(
            onClick = { navigator.navigateToTrade(pairId, Side.SELL) },
            modifier = Modifier.weight(1f).testTag("sell_short"),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD84B4B)),
        ) { Text(stringResource(R.string.futures_sell_short)) }
    }
}
