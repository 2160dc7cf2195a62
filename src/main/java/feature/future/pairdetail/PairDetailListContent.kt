package feature.future.pairdetail

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import app.brivavio.PairState
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.transactions.TransactionViewModel
import prices.PriceInfo
import streamdata.MarketPrice
import streamdata.Ticker

/**
 * The pair detail's body as the first commit's [Content] calls it: the screen's height measured, the
 * list of [ListingBoxWithConstraints] (chart / info toggle, the pages, the pinned figures and order
 * book); [locker] is the wallet view model, [viewModel] the master one.
 */
@Composable
fun PairDetailContent(
    transactionVm: TransactionViewModel,
    screenState: FPairDetailScreenState,
    pairState: State<PairState>,
    priceMapState: State<Map<String, PriceInfo>>,
    marketPriceState: State<MarketPrice>,
    tickerState: State<Ticker>,
    density: Density,
    locker: WalletViewModel,
    viewModel: FutureMasterViewModel,
    pairVm: FPairVM,
    onBuySellActionClick: () -> Unit,
    onChartAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        ListingBoxWithConstraints(
            modifier.fillMaxSize(), screenState, priceMapState, marketPriceState, tickerState, pairState.value,
            onChartAction, density, transactionVm, viewModel, pairVm, locker, onBuySellActionClick,
        )
    }
}
