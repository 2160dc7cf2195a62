/*
 * Builds the packs navigation graph with five destinations: listing, pack detail, pack overview,
 * buy or sell a pack, and all transactions. One repository, config, coroutine scope, app state and
 * analytics tracker are remembered for the composition and shared by every destination. Each
 * analytics action also gets an event map holding the login state. Route patterns come from
 * TradeRoute, and the graph adds packName and filter arguments with defaults, so a route built
 * without them still matches. Moves inside the graph go through TaldeRaAppState and the action
 * objects, while leaving the packs area goes through mainNav.
 */
package app.taldera.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.buysell.BuySellViewModel
import app.buysell.FutureMainState
import app.common.ConnectivityNetworkMonitor
import app.di4.AnalyticsTracker
import app.cyravio.listing.TaldeRaScreen
import app.cyravio.listing.TaldeRaViewModel
import app.settings.navigation.AppNavigation
import app.taldera.data.PacksConfig
import app.taldera.data.PacksRepository
import app.taldera.navigation.AppStateActionLambda
import app.taldera.navigation.KycSwitchAction
import app.taldera.navigation.PackBuyAction
import app.taldera.navigation.PopUpRef
import app.taldera.navigation.PopUpRefFourth
import app.taldera.navigation.PopUpRefSecond
import app.taldera.navigation.PopUpRefThird
import app.taldera.navigation.TaldeRaAppState
import app.taldera.navigation.TradeNavigateAction
import app.taldera.navigation.TradeRoute
import app.taldera.navigation.TradeSubmitAction
import app.taldera.navigation.TransactionNavigation
import org.koin.core.context.GlobalContext

/**
 * The crypto packs' NavHost, on the routes of app.taldera.navigation.TradeRoute (patterns and
 * arguments; the host adds the name and filter defaults): the listing
 * (`listing?showMyPacks=`, the first commit's TaldeRaScreen), a pack's detail (PackDetail) and the
 * overview of a held pack, buying or selling a pack (FutureMainState.BuySellPackRoute with the first
 * commit's order sheet) and all pack transactions. [mainNav] is the host's app navigation.
 * The first commit's TaldeRaAppState and its actions (app.taldera.navigation) move between them
 * and send the packs' analytics events.
 */
@Composable
fun PacksNavHost(
    showMyPacks: Boolean,
    mainNav: AppNavigation,
    navController: NavHostController = rememberNavController(),
) {
    val context = LocalContext.current
    // Remembered with no key, so the repository and config are created once and kept across
    // recompositions.
    val repository = remember { PacksRepository.get(context) }
    val config = remember { PacksConfig(context) }
    val scope = rememberCoroutineScope()
    // Keyed on the controller: a new navController gets a new app state, which wraps that
    // controller, mainNav, the scope and a network monitor.
    val appState = remember(navController) {
        TaldeRaAppState(navController, mainNav, scope, ConnectivityNetworkMonitor(context.applicationContext))
    }
    // Koin's GlobalContext.getOrNull() is null when Koin isn't started, and then a plain tracker
    // is built.
    val analytics = remember { GlobalContext.getOrNull()?.get<AnalyticsTracker>() ?: AnalyticsTracker() }
    // This map is not remembered. It is rebuilt on each recomposition with the login state read at
    // that moment, and the lambdas below capture that copy.
    val eventData: Map<String, Any> = mapOf("is_logged_in" to repository.isLoggedIn)
    // The start destination is the bare listing pattern. Its showMyPacks argument then falls back
    // to the default set just below.
    NavHost(navController = navController, startDestination = LISTING) {
        // The listing's argument is declared as a string, so the default is showMyPacks as text
        // ("true" or "false").
        composable(
            LISTING,
            arguments = TradeRoute.ListingRoute.arguments.map { navArgument(it.name) { type = it.argument.type; defaultValue = showMyPacks.toString() } },
        ) { entry ->
            val vm = viewModel {
                // The factory runs only when this back stack entry first asks for the view model;
                // recompositions reuse the same instance.
                TaldeRaViewModel(repository, config, ConnectivityNetworkMonitor(context.applicationContext).observeOnline())
            }
            // Tapping a pack goes through AppStateActionLambda, which handles the analytics and
            // the move. An order tap opens the overview directly, and openAllPacks parses the
            // argument strictly: "true" gives true, while "yes" or a missing argument gives
            // showMyPacks.
            TaldeRaScreen(
                viewModel = vm,
                mainNav = mainNav,
                navigateToPackDetail = { AppStateActionLambda(appState, eventData, analytics).invoke(it) },
                navigateToOrder = { appState.navigateToOverview(it.id, it.name) },
                navigateToTransactions = TransactionNavigation(appState),
                openAllPacks = entry.arguments?.getString("showMyPacks")?.toBooleanStrictOrNull() ?: showMyPacks,
            )
        }
        // Added arguments have defaults, so a route carrying only the id matches, with packName ""
        // and selectedFilterId null.
        composable(
            DETAIL,
            arguments = TradeRoute.DetailRoute.arguments + listOf(
                navArgument("packName") { type = NavType.StringType; defaultValue = "" },
                navArgument("selectedFilterId") { type = NavType.StringType; nullable = true; defaultValue = null },
            ),
        ) { entry ->
            val id = entry.arguments!!.getLong("id")
            // When the name is missing it becomes an empty string rather than null.
            val name = entry.arguments?.getString("packName").orEmpty()
            // Buying goes through PackBuyAction and selling through TradeNavigateAction. Both get
            // the pack's id, name and the event map.
            PackDetailRoute(
                repository, config, id, name,
                onTrade = { isBuy ->
                    if (isBuy) PackBuyAction(appState, id, name, analytics, eventData).invoke()
                    else TradeNavigateAction(analytics, appState, id, name, eventData).invoke()
                },
                onOverview = { appState.navigateToOverview(id, name) },
                onBack = PopUpRef(appState),
            )
        }
        // Selling uses the same action as on the detail screen, but buying here goes through
        // TradeSubmitAction instead.
        composable(
            OVERVIEW,
            arguments = TradeRoute.OverviewRoute.arguments + navArgument("packName") { type = NavType.StringType; defaultValue = "" },
        ) { entry ->
            val id = entry.arguments!!.getLong("id")
            val name = entry.arguments?.getString("packName").orEmpty()
            PackOverviewRoute(
                repository, config, id, name,
                onTrade = { isBuy ->
                    if (isBuy) TradeSubmitAction(analytics, appState, id, name, eventData).invoke()
                    else TradeNavigateAction(analytics, appState, id, name, eventData).invoke()
                },
                onBack = PopUpRefSecond(appState),
            )
        }
        composable(
            TRADE,
            arguments = TradeRoute.TradePackRoute.arguments + navArgument("packName") { type = NavType.StringType; defaultValue = "" },
        ) { entry ->
            val id = entry.arguments!!.getLong("id")
            // Bundle.getBoolean gives false when the argument is absent, which means the sell
            // side.
            val isBuy = entry.arguments!!.getBoolean("isBuy")
            val name = entry.arguments?.getString("packName").orEmpty()
            // The id and side are fixed when this entry first creates the view model.
            val vm = viewModel { BuySellViewModel(repository, id, isBuy) }
            // Going to the pack detail first pops the trade screen. Only when nothing can be
            // popped does it open the detail route fresh.
            FutureMainState.BuySellPackRoute(
                packId = id,
                packName = name,
                isBuy = isBuy,
                mainNav = mainNav,
                navigateUp = PopUpRefThird(appState),
                navigateToList = appState::navigateToListing,
                navigateToPackDetail = { if (!navController.popBackStack()) appState.navigateToDetail(id, name) },
                onBuyAgain = KycSwitchAction(analytics, appState, id, name, eventData),
                viewModel = vm,
            )
        }
        // All transactions takes no arguments, and its back action pops through the app state.
        composable(ALL_TRANSACTIONS) {
            PackTransactionsRoute(repository, config, mainNav, onBack = PopUpRefFourth(appState))
        }
    }
}

/** The routes' patterns: the first commit's TradeRoute (the listing's argument is a string, as the route declares it). */
val LISTING = TradeRoute.ListingRoute.route
/**
 * This route is a plain literal, while the others come from TradeRoute.
 */
const val ALL_TRANSACTIONS = "allTransactions"
val DETAIL = TradeRoute.DetailRoute.route
val OVERVIEW = TradeRoute.OverviewRoute.route
val TRADE = TradeRoute.TradePackRoute.route
