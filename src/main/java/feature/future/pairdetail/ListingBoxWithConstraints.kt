/*
 * Lays out the pair detail screen as one lazy column in which two spacers, a chart/info toggle and
 * a summary item scroll away, after which a sticky header built from the four view models pins to
 * the top. The header's height comes from the enclosing box's maximum height, so once pinned it
 * fills the visible area. The toggle reads and changes screenState; the other state objects and
 * callbacks pass straight through to the summary item and header.
 */
package feature.future.pairdetail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import streamdata.MarketPrice
import prices.PriceInfo
import streamdata.Ticker
import app.brivavio.PairState
import feature.future.pairdetail.components.ChartInfoToggle
import feature.future.pairdetail.PairSummaryItem
import feature.future.pairdetail.PairStickyHeader
import feature.future.transactions.TransactionViewModel
import app.ui.screen.WalletViewModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BoxWithConstraintsScope.ListingBoxWithConstraints(
    modifier: Modifier,
    screenState: PairScreenState,
    priceMapState: State<Map<String, PriceInfo>>,
    marketPriceState: State<MarketPrice>,
    tickerState: State<Ticker>,
    pairState: PairState,
    navToChart: () -> Unit,
    density: Density,
    transactionVm: TransactionViewModel,
    masterVm: FutureMasterViewModel,
    pairVm: FPairVM,
    walletVM: WalletViewModel,
    navToTransaction: () -> Unit
) {
    // The 150dp bottom content padding adds scrollable space below the full-height sticky header.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            bottom = 150.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Spacer items reuse lambdas stored in ListingComposables, so each composition passes the
        // same instances instead of new ones.
        item(content = ListingComposables.topSpacerContent)
        item {
            // The toggle gets true while the pager is on page 1, and its callback is bound to this
            // screenState instance.
            ChartInfoToggle(screenState.pagerState.currentPage == 1, screenState::toggleChartAndInfo)
        }
        item {
            PairSummaryItem(
                screenState,
                priceMapState,
                marketPriceState,
                tickerState,
                pairState,
                navToChart,
                Modifier.padding(horizontal = 16.dp).padding(top = 12.dp)
            )
        }
        item(content = ListingComposables.bottomSpacerContent)
        stickyHeader {
            // The sticky header takes the full height available to the box.
            val headerHeight =
                with(density) { constraints.maxHeight.toDp() }
            // With a maxHeight of 1920px at density 3, the header height is 640dp; it is
            // recomputed whenever the box constraints change.
            PairStickyHeader(
                transactionVm,
                masterVm,
                pairVm,
                walletVM,
                false,
                navToTransaction,
                Modifier.height(headerHeight)
            )
        }
    }
}
