package listing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.brivavio.nav.NavEvent
import app.brivavio.nav.TradeScreenContent
import app.theme.ThemeAccess
import app.wallet.ui.FuturesListingComponent
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.LocalAppState
import progress.Progress
import ralrevik.application.R
import ralrevik.application.utils.Utils

/**
 * The futures pairs listing (the Route graph's start): the first commit's listing
 * ([FuturesListingComponent.FuturesListing]: search bar, pull to refresh, the log-in card for a guest, the pairs
 * of [vm] that match the search with their live prices from the futures feed). A tap opens the pair
 * ([onSelect] gets its id). While the pairs load, or when they fail to load, that shows instead. [masterVm]
 * is the futures container's (the route passes it; the listing reads nothing from it).
 */
@Composable
fun PairListContent(
    vm: FPairVM,
    masterVm: FutureMasterViewModel,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val pairState by vm.pairState.collectAsStateWithLifecycle()
    val tickers by vm.tickerMap.collectAsStateWithLifecycle()
    val appState = LocalAppState.current
    val colors = ThemeAccess.colors()
    // Live prices for the whole listing once the pairs are known (and again when they change).
    LaunchedEffect(pairState.pairInfos) {
        vm.socket.watchMarkPrices(pairState.pairInfos.map { it.pairId })
    }
    val screen = modifier.fillMaxSize().background(colors.background.primary)
    when (pairState.progress) {
        Progress.Success -> {
            val query = pairState.searchQuery.trim()
            val shown = pairState.pairInfos.filter {
                query.isEmpty() || it.symbol.contains(query, true) || it.base.contains(query, true) || it.title.contains(query, true)
            }
            // The listing reads the prices by the pair's symbol (the feed keys them by the pair's id), and its rows
            // show lastPrice: the listing's price is price(), the mark price first.
            val prices = shown.mapNotNull { info -> tickers[info.pairId]?.let { info.symbol to it.copy(lastPrice = it.price()) } }.toMap()
            FuturesListingComponent.FuturesListing(
                shown, pairState.searchQuery, vm::setSearchQuery, prices,
                { symbol -> onSelect(shown.firstOrNull { it.symbol == symbol }?.pairId ?: symbol) },
                Utils.isLoggedIn(), screen, vm::refresh,
                { TradeScreenContent.handleAction(NavEvent.Login, appState.navigator) },
                // Spacing and scroll state (bits 9 and 10) at their defaults.
                0f, null, currentComposer, 0, 0, 1536,
            )
        }
        Progress.Error -> Text(
            pairState.errorMessage.ifBlank { stringResource(R.string.futures_pairs_failed) },
            screen.padding(16.dp), color = colors.text.primary,
        )
        else -> Text(stringResource(R.string.futures_loading), screen.padding(16.dp), color = colors.text.secondary)
    }
}
