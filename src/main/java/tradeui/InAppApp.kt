/*
 * Builds the quick-trade Compose screen. It starts the price view model for the holder's pair,
 * side, order type and limit flag, and it maps each NavEvent to one navigator call. Inside the
 * theme, it hosts a single-route NavHost. That route collects the view model's four state flows
 * and assembles the screen state from remembered snackbar, sheet and order-form states. It then
 * invokes the screen lambda with the view model's methods as callbacks.
 */
package tradeui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.transfer.PriceViewModel
import app.ui.portfolio.LoginPromptBottomSheet
import app.ui.shimmer.ShimmerState
import app.components.SnackbarController
import app.components.rememberSnackbarController
import buysell.FBuySellStateHolder
import jalterel.buysell.JalteRelScreenLambda
import jalterel.buysell.QtBuySellScreenState
import jalterel.buysell.rememberLimitState
import jalterel.buysell.rememberMarketState
import org.koin.androidx.compose.koinViewModel
import theme.ThemeProvider
import theme.UiTheme
import trade.BuySellSide
import trade.nav.NavEvent
import trade.nav.ScreenDependencies

/** The quick-trade screen's one destination. */
private const val BUY_SELL_ROUTE = "buySell"

/**
 * The quick-trade Compose app: in the user's theme, the buy/sell screen of the pair that
 * [holder] starts from, on the activity's [PriceViewModel]; its navigation requests go to the
 * activity's navigator ([ScreenDependencies.mainAppNavigator]), a guest's sign-in to the login
 * prompt.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InAppApp(holder: FBuySellStateHolder, uiTheme: UiTheme, dependencies: ScreenDependencies) {
    // Read outside the NavHost, so the view model belongs to the enclosing owner, not the nav
    // entry, and outlives recompositions of the route.
    val viewModel: PriceViewModel = koinViewModel()
    // Keyed on holder: start runs on the first composition and again only when a different holder
    // is passed, not on every recomposition.
    LaunchedEffect(holder) {
        viewModel.start(holder.startCoinCode, holder.startQuoteCurrency, holder.orderSide, holder.orderType, holder.limitEnabled)
    }
    val context = LocalContext.current
    val navigator = dependencies.mainAppNavigator
    // Remembered on navigator and context, so the screen gets the same lambda across
    // recompositions. The when covers every NavEvent subclass, so a new subclass will not compile
    // until it is mapped here.
    val handleNav: (NavEvent) -> Unit = remember(navigator, context) {
        { event ->
            when (event) {
                NavEvent.KycEvent -> navigator.openKyc()
                // Login and registration both show the login prompt. When the context is a
                // FragmentActivity it is shown as a sheet on its fragment manager; otherwise it
                // opens through launchScreen.
                NavEvent.LoginEvent, NavEvent.RegistrationEvent ->
                    (context as? FragmentActivity)?.supportFragmentManager?.let { LoginPromptBottomSheet().show(it, "login_prompt") }
                        ?: LoginPromptBottomSheet.launchScreen(context)
                is NavEvent.OrderHistoryEvent -> navigator.openOrderHistory(event.type)
                // Two events share one destination here: JalteRel and Portfolio both open the main
                // instant tab.
                NavEvent.JalteRelEvent, NavEvent.PortfolioEvent -> navigator.openMainInstantTab()
                is NavEvent.QtGraphEvent -> navigator.openChart()
                NavEvent.RaiseTicketEvent -> navigator.openSupportCenter()
                // View details and settings both open the account page.
                NavEvent.ViewDetailsEvent, NavEvent.SettingsEvent -> navigator.openNewAccount()
                NavEvent.VerifyEmailEvent -> navigator.openUpdateEmail()
                NavEvent.DepositEvent -> navigator.openFiatPayment()
            }
        }
    }
    // The theme wraps the whole NavHost, so every destination and sheet sees the style and the
    // Material scheme chosen from uiTheme.
    ThemeProvider(uiTheme) {
        // There is one route only; the nav controller comes from dependencies, so the caller owns
        // the back stack.
        NavHost(dependencies.navController, startDestination = BUY_SELL_ROUTE) {
            composable(BUY_SELL_ROUTE) {
                // Each flow is collected only while this destination is composed; every emission
                // recomposes the route with the new value.
                val uiState by viewModel.uiState.collectAsState()
                val feeState by viewModel.feeState.collectAsState()
                val orderState by viewModel.orderState.collectAsState()
                val summaryState by viewModel.priceInfoState.collectAsState()
                val scope = rememberCoroutineScope()
                // The constructor runs on every recomposition, but the following remember keeps
                // the first instance until one of the four order-form states changes. This keeps
                // the sheets and the snackbar held in it stable.
                val screenState = QtBuySellScreenState(
                    scaffoldState = rememberSnackbarController(),
                    scope = scope,
                    summarySheetState = rememberModalBottomSheetState(),
                    marketSheetState = rememberModalBottomSheetState(),
                    limitSheetState = rememberModalBottomSheetState(),
                    zenriLorState = rememberModalBottomSheetState(),
                    noInternetSheet = rememberModalBottomSheetState(),
                    marketBuyState = rememberMarketState(BuySellSide.Buy, scope, context),
                    marketSellState = rememberMarketState(BuySellSide.Sell, scope, context),
                    limitSellState = rememberLimitState(BuySellSide.Sell, scope, context),
                    limitBuyState = rememberLimitState(BuySellSide.Buy, scope, context),
                    context = context,
                ).let { state -> remember(state.marketBuyState, state.limitBuyState, state.marketSellState, state.limitSellState) { state } }
                // The toolbar's placeholders stay still (the screen shows no loading sweep).
                val toolbarState = remember { ShimmerState(mutableFloatStateOf(0f)) }
                // Builds the screen's composable lambda and invokes it at once with the trailing
                // parentheses. handleNav receives the screen's navigation requests, and the
                // view-model method references receive its user actions.
                JalteRelScreenLambda(
                    screenState, uiState, feeState, orderState, summaryState, handleNav,
                    onFavouriteClick = viewModel::toggleFavourite,
                    onViewFeeClick = viewModel::loadFee,
                    onSideChange = viewModel::onSideChange,
                    onTypeChange = viewModel::onTypeChange,
                    onMarketSummary = viewModel::marketSummary,
                    onLimitSummary = viewModel::limitSummary,
                    onClearSummary = viewModel::clearSummary,
                    onExecuteOrder = viewModel::executeOrder,
                    onReload = viewModel::reload,
                    onReloadFee = viewModel::reloadFee,
                    modifier = Modifier,
                    toolbarState = toolbarState,
                    toolbarOptions = dependencies.analytics,
                )()
            }
        }
    }
}
