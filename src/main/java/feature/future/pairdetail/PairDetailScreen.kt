/*
 * Lays out the body of the pair detail screen as a pull-to-refresh container around a box that
 * holds PairDetailContent. onRefresh goes to the container, and every other view model, state
 * holder and callback is forwarded to the content. The composable keeps no state of its own and
 * reads only the current density from composition locals.
 */
package feature.future.pairdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.brivavio.PairState
import app.ui.bottomsheet.ZPullToRefreshContainer
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import streamdata.MarketPrice
import prices.PriceInfo
import streamdata.Ticker
import feature.future.transactions.TransactionViewModel

@Composable
fun Content(
    transactionVm: TransactionViewModel,
    masterVm: FutureMasterViewModel,
    pairVm: FPairVM,
    walletVM: WalletViewModel,
    screenState: FPairDetailScreenState,
    pairState: State<PairState>,
    priceMapState: State<Map<String, PriceInfo>>,
    marketPriceState: State<MarketPrice>,
    tickerState: State<Ticker>,
    onRefresh: () -> Unit,
    navToChart: () -> Unit,
    navToTransaction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The density is read once here at the caller's level and then handed down as a plain value.
    val density = LocalDensity.current
    ZPullToRefreshContainer(
        onRefresh = onRefresh,
        isRefreshing = true
    ) {
        Box {
            // Some names change on the way down: walletVM becomes locker, masterVm becomes
            // viewModel, navToTransaction becomes onBuySellActionClick and navToChart becomes
            // onChartAction. The modifier is applied to the content, not to the refresh container.
            PairDetailContent(
                transactionVm = transactionVm,
                screenState = screenState,
                pairState = pairState,
                priceMapState = priceMapState,
                marketPriceState = marketPriceState,
                tickerState = tickerState,
                density = density,
                locker = walletVM,
                viewModel = masterVm,
                pairVm = pairVm,
                onBuySellActionClick = navToTransaction,
                onChartAction = navToChart,
                modifier = modifier
            )
        }
    }
}
