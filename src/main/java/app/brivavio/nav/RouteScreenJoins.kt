package app.brivavio.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.trading.enums.Side
import app.compose.cards.CreateFutureUserAction
import feature.future.LocalFutureNavigator
import app.future.buysell.FBuySellViewModel
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel

// Joins of the trade and wallet routes (OrderPairRouteContent, PairSelectRouteContent): their nav
// handlers are merged lambdas (UiActionLambda case 5, ActionDispatcher case 7) whose result the
// screens don't use.

/**
 * The order form of the trade route, on a nav handler with an unused result, opened on the route's
 * [side] (BUY or SELL; none is BUY). A signed-in user without a futures account gets the container's
 * create-account message over it.
 */
@Composable
internal fun FBuySellScreen(
    coinPair: String,
    pairDetailModel: FPairVM,
    handleNav: (NavEvent) -> Any?,
    masterVm: FutureMasterViewModel,
    viewModel: FBuySellViewModel,
    side: String? = null,
) {
    val actions = LocalFutureNavigator.current.mainAction
    val master = masterVm.uiState.collectAsState().value
    LaunchedEffect(master.isLoaded, master.user?.hasAccount) {
        if (master.isLoaded && master.user?.hasAccount == false) CreateFutureUserAction(actions).invoke()
    }
    val stateHolder = app.future.buysell.rememberFbuySellHolder()
    remember(stateHolder) { side?.let { stateHolder.side.value = Side.valueOf(it) } }
    TradeForm(coinPair, pairDetailModel, handleNav, masterVm, viewModel, stateHolder)
}

@Composable
private fun TradeForm(
    coinPair: String,
    pairDetailModel: FPairVM,
    handleNav: (NavEvent) -> Any?,
    masterVm: FutureMasterViewModel,
    viewModel: FBuySellViewModel,
    stateHolder: app.future.buysell.FBuySellStateHolder,
) = app.future.buysell.FBuySellScreen(
    coinPair = coinPair,
    pairDetailModel = pairDetailModel,
    masterVm = masterVm,
    viewModel = viewModel,
    handleNav = { handleNav(it) },
    stateHolder = stateHolder,
)

/** The futures wallet of the wallet route, on a nav handler with an unused result. */
@Composable
internal fun WalletScreen(
    walletVm: WalletViewModel,
    pairVm: FPairVM,
    handleNav: (NavEvent) -> Any?,
    masterVm: FutureMasterViewModel,
) = app.ui.screen.FWalletScreen(walletVm = walletVm, pairVm = pairVm, handleNav = { handleNav(it) }, masterVm = masterVm)
