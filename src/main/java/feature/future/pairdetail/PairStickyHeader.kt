/*
 * Renders the pinned top part of the pair detail screen. It collects the pair view model's pair
 * state, ticker, order book and trades flows in a lifecycle-aware way and hands them to
 * PairDetailBody, or shows only a centred loading text while isLoading is true. The deposit and
 * transfer callbacks are built here from the futures navigator, so PairDetailBody gets plain
 * lambdas and never needs the navigator itself.
 */
package feature.future.pairdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.brivavio.nav.NavEvent
import app.brivavio.nav.TradeScreenContent as NavActions
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.LocalFutureNavigator
import feature.future.transactions.TransactionViewModel
import ralrevik.application.R

/**
 * The pair detail's pinned part: the live figures, the trade ([navToTransaction]), deposit and
 * transfer actions, the order book and the recent trades of [pairVm]'s open pair
 * ([PairDetailBody]); while [isLoading], a loading line instead.
 */
@Composable
fun PairStickyHeader(
    transactionVm: TransactionViewModel,
    masterVm: FutureMasterViewModel,
    pairVm: FPairVM,
    walletVM: WalletViewModel,
    isLoading: Boolean,
    navToTransaction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The navigator comes from a composition local, so this composable must sit under a provider
    // of LocalFutureNavigator.
    val navigator = LocalFutureNavigator.current.navigator
    // Only pairState is unwrapped with by; ticker, order book and trades stay as State objects and
    // are passed on unread, so their values are read inside PairDetailBody rather than here.
    val pairState by pairVm.pairState.collectAsStateWithLifecycle()
    val ticker = pairVm.ticker.collectAsStateWithLifecycle()
    val orderBook = pairVm.orderBook.collectAsStateWithLifecycle()
    val trades = pairVm.trades.collectAsStateWithLifecycle()
    Box(modifier) {
        // The flows above are collected even while loading, so their latest values are already
        // there when isLoading turns false.
        if (isLoading) {
            Text(stringResource(R.string.futures_chart_loading), Modifier.align(Alignment.Center))
        } else {
            PairDetailBody(
                transactionVm, masterVm, pairVm, walletVM, pairState, ticker, orderBook, trades,
                navToTransaction,
                { NavActions.handleAction(NavEvent.Deposit, navigator) },
                { NavActions.handleAction(NavEvent.Transfer, navigator) },
            )
        }
    }
}
