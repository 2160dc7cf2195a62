/*
 * Builds the two-page pager of the pair detail screen on the screen state's PagerState, with
 * swiping turned off so the page changes only when code scrolls the pager. Page 0 hosts the
 * screen's shared chart web view with its overlay; page 1 reads the price map, mark price and
 * ticker states on each recomposition and formats the figures with the pair's price precision.
 * InfoRow lays out one label and value pair, putting the test tag on the value so tests can read
 * each figure.
 */
package feature.future.pairdetail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brivavio.PairState
import app.theme.StyleLocal
import app.webview.WebViewContent
import prices.PriceInfo
import ralrevik.application.R
import streamdata.MarketPrice
import streamdata.Ticker
import util.formatPrice

/**
 * The pair's chart and info pages (the screen state's pager: page 0 the TradingView chart with its
 * actions, [navToChart] opening the full chart; page 1 the pair's figures: mark and last price, the
 * 24h change, high and low, the most leverage and the taker fee).
 */
@Composable
fun PairSummaryItem(
    screenState: PairScreenState,
    priceMapState: State<Map<String, PriceInfo>>,
    marketPriceState: State<MarketPrice>,
    tickerState: State<Ticker>,
    pairState: PairState,
    navToChart: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val style = StyleLocal.current
    // rememberUpdatedState keeps one State object across recompositions whose value follows the
    // newest pairState, so the overlay always reads the current pair through the same object.
    val pair = rememberUpdatedState(pairState)
    // The pager is fixed at 280 dp tall, and with userScrollEnabled false a swipe never moves it;
    // only code that scrolls pagerState does.
    HorizontalPager(screenState.pagerState, modifier.fillMaxWidth().height(280.dp), userScrollEnabled = false) { page ->
        if (page == 0) {
            Box(Modifier.fillMaxSize().testTag("pair_chart_page")) {
                WebViewContent(
                    onLoading = { Text(stringResource(R.string.futures_chart_loading), Modifier.align(Alignment.Center), color = style.colors.text.secondary) },
                    onError = { Text(stringResource(R.string.futures_chart_error), Modifier.align(Alignment.Center), color = style.colors.text.secondary) },
                    webViewHolder = screenState.webView,
                )
                // The chart's actions sit over its top edge.
                AnimatedVisibility(visible = screenState.pagerState.currentPage == 0, modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth()) {
                    // This content is visible only while pagerState.currentPage is 0, so once the
                    // current page switches to the info page the overlay animates away, even if
                    // page 0 is still composed.
                    PairChartOverlay({ navToChart() }, pair)
                }
            }
        } else {
            val info = pairState.pairInfo
            // Without pair info the price precision falls back to 2 decimals.
            val precision = info?.pricePrecision ?: 2
            // The 24h change is looked up in the price map by the pair's id; a missing pair info
            // and a missing map entry both fall back to 0.0.
            val change = info?.let { priceMapState.value[it.pairId]?.priceChangePercent } ?: 0.0
            val ticker = tickerState.value
            Column(Modifier.fillMaxSize().testTag("pair_info_page"), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                InfoRow(R.string.futures_info_mark_price, marketPriceState.value.markPrice.formatPrice(precision), "info_mark_price")
                InfoRow(R.string.futures_info_last_price, ticker.lastPrice.formatPrice(precision), "info_last_price")
                // The change always uses 2 decimals, whatever the pair's precision, and gets a
                // percent sign appended.
                InfoRow(R.string.futures_info_change, change.formatPrice(2) + "%", "info_change")
                InfoRow(R.string.futures_info_high, ticker.high.formatPrice(precision), "info_high")
                InfoRow(R.string.futures_info_low, ticker.low.formatPrice(precision), "info_low")
                // Both figures show -- when the pair info or the field is null; a leverage of 20
                // shows as 20x, and the taker fee is formatted with 3 decimals plus a percent
                // sign.
                InfoRow(R.string.futures_info_max_leverage, info?.maxLeverage?.let { "${it}x" } ?: "--", "info_max_leverage")
                InfoRow(R.string.futures_info_taker_fee, info?.takerFee?.let { it.formatPrice(3) + "%" } ?: "--", "info_taker_fee")
            }
        }
    }
}

/** One figure of the info page: its label and value. */
@Composable
private fun InfoRow(label: Int, value: String, tag: String) {
    // The label is a string resource id drawn in the secondary text colour; the value arrives
    // already formatted and is drawn in the primary colour.
    val style = StyleLocal.current
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(stringResource(label), style = style.typography.body4, color = style.colors.text.secondary)
        Text(value, Modifier.testTag(tag), style = style.typography.body4, color = style.colors.text.primary)
    }
}
