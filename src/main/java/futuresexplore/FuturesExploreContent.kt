package futuresexplore

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.orderbook.ui.OrderBookListing
import app.orderbook.ui.showCoinAmount
import app.theme.ThemeAccess
import app.ui.shimmer.rememberShimmerState
import com.ralrevik.feature.future.listing.FPairVM
import com.ralrevik.feature.future.listing.FPairVM.Companion.toChartSeries
import progress.Progress
import util.formatPrice

/**
 * The futures tab's content while the first commit's futures container (feature.future's
 * FutureMainContainerWithDeeplink) waits in src/pending: the pairs listing with its search and
 * live mark prices, and a pair's live figures, order book and recent trades ([initialRoute]
 * "detail/{pair}" or "trade/{pair}" opens a pair at once).
 */
@Composable
fun FuturesExploreContent(pairVm: FPairVM, initialRoute: String, modifier: Modifier = Modifier) {
    val pairState by pairVm.pairState.collectAsStateWithLifecycle()
    val tickers by pairVm.tickerMap.collectAsStateWithLifecycle()
    var openPair by rememberSaveable {
        mutableStateOf(initialRoute.substringAfter('/', "").takeIf { initialRoute.startsWith("detail/") || initialRoute.startsWith("trade/") })
    }
    // Live prices for the whole listing once the pairs are known (and again after a reconnect).
    LaunchedEffect(pairState.pairInfos) {
        pairVm.socket.watchMarkPrices(pairState.pairInfos.map { it.pairId })
    }
    Column(modifier = modifier.fillMaxSize().background(ThemeAccess.colors().background.primary)) {
        val pair = openPair?.let { id -> pairState.pairInfoMap()[id] }
        if (openPair != null && pair != null) {
            BackHandler { openPair = null }
            PairPane(pairVm, pair, onClose = { openPair = null })
        } else {
            PairListing(pairVm, pairState, tickers, onOpen = { openPair = it })
        }
    }
}

@Composable
private fun PairListing(
    pairVm: FPairVM,
    pairState: app.brivavio.PairState,
    tickers: Map<String, streamdata.PriceInfo>,
    onOpen: (String) -> Unit,
) {
    val colors = ThemeAccess.colors()
    val typography = ThemeAccess.typography()
    OutlinedTextField(
        value = pairState.searchQuery,
        onValueChange = pairVm::setSearchQuery,
        modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("futures_search"),
        label = { Text("Search pairs") },
        singleLine = true,
    )
    when (pairState.progress) {
        Progress.Error -> Column(Modifier.padding(16.dp)) {
            Text(pairState.errorMessage.ifBlank { "Could not load the pairs" }, color = colors.text.primary)
        }
        Progress.Success -> {
            val query = pairState.searchQuery.trim()
            val shown = pairState.pairInfos.filter {
                query.isEmpty() || it.symbol.contains(query, true) || it.base.contains(query, true) || it.title.contains(query, true)
            }
            if (shown.isEmpty()) Text("No pairs match \"$query\"", modifier = Modifier.padding(16.dp), color = colors.text.secondary)
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(shown, key = { it.pairId }) { info ->
                    val price = tickers[info.pairId]
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onOpen(info.pairId) }.padding(16.dp).testTag("pair_${info.pairId}"),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(info.symbol, style = typography.title, color = colors.text.primary)
                            Text(info.title, style = typography.bodySmall, color = colors.text.secondary)
                        }
                        Text(
                            text = price?.price()?.formatPrice(info.pricePrecision) ?: "--",
                            modifier = Modifier.testTag("price_${info.pairId}"),
                            style = typography.body,
                            color = colors.text.primary,
                            textAlign = TextAlign.End,
                        )
                    }
                }
            }
        }
        else -> Text("Loading…", modifier = Modifier.padding(16.dp), color = colors.text.secondary)
    }
}

@Composable
private fun PairPane(pairVm: FPairVM, info: pairs.PairInfo, onClose: () -> Unit) {
    val colors = ThemeAccess.colors()
    val typography = ThemeAccess.typography()
    val mark by pairVm.orderBookState.collectAsStateWithLifecycle()
    val ticker by pairVm.tradesState.collectAsStateWithLifecycle()
    val depth by pairVm.depthState.collectAsStateWithLifecycle()
    val trades by pairVm.recentTradesState.collectAsStateWithLifecycle()
    DisposableEffect(info.pairId) {
        pairVm.startListenPairInfo(info.pairId, false)
        pairVm.startListenOderBook(info.pairId, false)
        onDispose {
            pairVm.stopListenOderBook(true, false)
            pairVm.stopLastPairInfo(true, false)
        }
    }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(info.title, style = typography.title, color = colors.text.primary, modifier = Modifier.weight(1f))
            TextButton(onClick = onClose) { Text("Close") }
        }
        Text(
            text = mark?.markPrice?.formatPrice(info.pricePrecision) ?: "--",
            modifier = Modifier.testTag("mark_price"),
            style = typography.amount,
            color = colors.text.primary,
        )
        ticker?.let {
            Text(
                "24h high ${it.high.formatPrice(info.pricePrecision)} · low ${it.low.formatPrice(info.pricePrecision)}",
                style = typography.bodySmall,
                color = colors.text.secondary,
            )
        }
        val (asks, bids) = depth?.toChartSeries(info.quantityDecimals, info.priceDecimals, 10) ?: (arrayListOf<app.trading.model.OrderBookUIInfo>() to arrayListOf())
        showCoinAmount(
            currency = info.quote,
            coin = info.base,
            content = { OrderBookListing(asks, bids, rememberShimmerState(), Modifier.testTag("order_book")) },
        )
        Text("Recent trades", style = typography.subtitle, color = colors.text.primary)
        LazyColumn(modifier = Modifier.testTag("recent_trades")) {
            items(trades.asReversed()) { trade ->
                Row(Modifier.fillMaxWidth()) {
                    Text(trade.price, Modifier.weight(1f), color = if (trade.showPositiveChange) colors.trade.bid else colors.trade.ask)
                    Text(trade.quantity, Modifier.weight(1f), color = colors.text.primary, textAlign = TextAlign.Center)
                    Text(trade.time, Modifier.weight(1f), color = colors.text.secondary, textAlign = TextAlign.End)
                }
            }
        }
    }
}
