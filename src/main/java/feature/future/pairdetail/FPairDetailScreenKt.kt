/*
 * Shows the detail page for one futures pair. FPairDetailScreen receives or builds a
 * PairScreenState that bundles the sheet, scaffold, two-page pager, coroutine scope, context and
 * web view holder. It installs system back handling and hands everything to PairDetailContent.
 * PairDetailContent collects the master and pair state flows and runs effects that refresh data
 * once after an empty error, load the chart, and start listening for pair info when no symbol is
 * known. It then lays out a toolbar, the Content pages fed with price states, and a bottom bar
 * shown only on success.
 */
package feature.future.pairdetail

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberUpdatedState
import streamdata.MarketPrice
import streamdata.Ticker
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import progress.Progress
import app.brivavio.nav.NavEvent
import app.ui.icons.AppResources as AppIcons
import app.ui.toolbar.NavigationIcon
import app.ui.scaffold.AppScaffold
import app.components.rememberSnackbarController as rememberAppScaffoldState
import app.ui.screen.WalletViewModel
import app.ui.sheet.rememberSheetState
import app.ui.bottomsheet.AppToolbar
import app.webview.rememberWebViewHolder
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.LocalFutureNavigator
import feature.future.transactions.TransactionViewModel

@Composable
fun FPairDetailScreen(
    pairId: String,
    pairVm: FPairVM,
    masterVm: FutureMasterViewModel,
    transactionVm: TransactionViewModel,
    walletVM: WalletViewModel,
    handleNav: (NavEvent) -> Unit,
    modifier: Modifier = Modifier,
    pairScreenState: PairScreenState = run {
        val sheetState = rememberSheetState()
        val scaffoldState = rememberAppScaffoldState()
        // Starts on page 0 with a fixed page count of 2.
        val pagerState = rememberPagerState(0) { 2 }
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val webView = rememberWebViewHolder("tradingview")
        // Keyed on all six parts, so a new PairScreenState is built only when one of them changes;
        // otherwise the same instance survives recomposition.
        remember(sheetState, scaffoldState, pagerState, scope, context, webView) {
            PairScreenState(sheetState, scaffoldState, pagerState, webView, scope, context)
        }
    },
) {
    // The navigator is read from a composition local and used only by the onBack and onNavigate
    // lambdas passed to the content.
    val navigator = LocalFutureNavigator.current

    // Created once; the system back press stops listening and leaves the screen
    val onBackPressed by remember {
        mutableStateOf({
            pairVm.stopListenPairInfo()
            handleNav(NavEvent.Back)
        })
    }
    // Enabled unconditionally, so every system back press is consumed here while this screen is in
    // composition.
    BackHandler(true, onBackPressed)

    PairDetailContent(
        pairId = pairId, transactionVm = transactionVm, walletVM, masterVm, pairVm,
        onBack = {
            navigator.back(pairVm, pairScreenState)
        },
        onNavigate = {
            navigator.openPairList(pairVm)
        },
        handleNav = handleNav,
        modifier = modifier,
        pairScreenState = pairScreenState,
    )
}

@Composable
fun PairDetailContent(
    pairId: String,
    transactionVm: TransactionViewModel,
    walletVM: WalletViewModel,
    masterVm: FutureMasterViewModel,
    pairVm: FPairVM,
    onBack: () -> Unit,
    onNavigate: () -> Unit,
    handleNav: (NavEvent) -> Unit,
    pairScreenState: PairScreenState,
    modifier: Modifier = Modifier) {
    val masterState by masterVm.uiState.collectAsStateWithLifecycle()
    val pairState by pairVm.pairState.collectAsStateWithLifecycle()
    // Remembered across recompositions, so the error branch below acts at most once while this
    // content stays composed.
    val alertShown = remember { mutableStateOf(false) }
    // Restarts on every progress change. Only Progress.Error.Empty, read from the flow's current
    // value, triggers a refresh; other errors just set the flag. For example, Loading then
    // Error.Empty calls refreshData once, and a later Error.Empty does nothing.
    LaunchedEffect(masterState.progress) {
        if (masterState.progress is Progress.Error) {
            if (!alertShown.value) {
                if (masterVm.uiState.value.progress == Progress.Error.Empty) {
                    masterVm.refreshData()
                }
                alertShown.value = true
            }
        }

    }

    // Loads the chart whenever the pair info changes
    LaunchedEffect(pairState.pairInfo) {
        // Nothing loads when pairInfo, chart or code is null. A null or blank master name loads
        // the plain URL; otherwise the name goes with it to loadUrlWithAuth.
        pairState.pairInfo?.chart?.code?.let {
            if (masterState.name.isNullOrBlank()) {
                pairScreenState.webView.loadUrl(it)
            } else {
                pairScreenState.webView.loadUrlWithAuth(it, masterState.name ?: "")
            }
        }
    }

    // Keyed on the symbol, so listening starts only while no symbol has arrived, using this
    // screen's pairId and false.
    LaunchedEffect(pairState.symbol) {
        if (pairState.symbol == null) {
            pairVm.startListenPairInfo(pairId, false)
        }
    }

    AppScaffold(
        modifier = modifier,
        scaffoldState = pairScreenState.scaffoldState,
        topBar = {
            AppToolbar(
                navigationIcon = NavigationIcon.Resource(AppIcons.Back),
                title = {
                    PairToolbarTitle(pairState, masterState, onBack, handleNav)
                },
                onNavigationClick = {
                    pairVm.stopListenPairInfo()
                    handleNav(NavEvent.Back)
                },
                actions = {
                    PairToolbarActions(pairState, Modifier, onNavigate)
                },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // Kept as State objects rather than delegated values, so Content receives the states
            // and reads them itself.
            val priceMap = pairVm.tickerMap.collectAsStateWithLifecycle()
            val mark = pairVm.orderBookState.collectAsStateWithLifecycle()
            val tick = pairVm.ticker.collectAsStateWithLifecycle()
            // The detail's pages read a price before the first socket event: zero until it comes.
            val marketPrice = remember { derivedStateOf { mark.value ?: MarketPrice(pairId, 0.0, 0L) } }
            // Same fallback as the market price: zeroed fields tagged with this pairId until the
            // first ticker arrives.
            val ticker = remember { derivedStateOf { tick.value ?: Ticker(pairId, 0.0, 0.0, 0.0, 0L) } }
            Content(
                transactionVm, masterVm, pairVm, walletVM, pairScreenState, rememberUpdatedState(pairState),
                priceMap, marketPrice, ticker,
                onRefresh = {
                    masterVm.refreshData()
                    pairVm.reconnectPublicSocket()
                },
                navToChart = { handleNav(NavEvent.NavigationAction) },
                navToTransaction = { masterVm.openTrade(masterState, pairVm, transactionVm) },
            )
            // The bottom bar animates in only while pair progress is Success and stays hidden
            // during loading or error.
            AnimatedVisibility(
                visible = pairState.progress is Progress.Success,
                modifier = Modifier.align(Alignment.BottomStart),
            ) {
                PairBottomBar(pairState, handleNav)
            }
        }
    }
}
