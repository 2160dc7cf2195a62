package app.taldera.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import app.cyravio.listing.TaldeRaScreen
import app.cyravio.listing.TaldeRaViewModel
import app.settings.navigation.AppNavigation
import app.taldera.data.PacksConfig
import app.taldera.data.PacksRepository
import app.taldera.navigation.TradeRoute

/**
 * The crypto packs' NavHost, on the routes of app.taldera.navigation.TradeRoute (patterns and
 * arguments; the host adds the name and filter defaults): the listing
 * (`listing?showMyPacks=`, the first commit's TaldeRaScreen), a pack's detail (PackDetail) and the
 * overview of a held pack, buying or selling a pack (FutureMainState.BuySellPackRoute with the first
 * commit's order sheet) and all pack transactions. [mainNav] is the host's app navigation.
 */
@Composable
fun PacksNavHost(
    showMyPacks: Boolean,
    mainNav: AppNavigation,
    navController: NavHostController = rememberNavController(),
) {
    val context = LocalContext.current
    val repository = remember { PacksRepository.get(context) }
    val config = remember { PacksConfig(context) }
    val detail: (Long, String) -> Unit = { id, name -> navController.navigate("detail/$id?packName=$name&filterId=null") { launchSingleTop = true } }
    val trade: (Long, String, Boolean) -> Unit = { id, name, isBuy -> navController.navigate(TradeRoute.TradePackRoute.buildRoute(name, id, isBuy)) { launchSingleTop = true } }
    val listing: (Boolean) -> Unit = { showMine ->
        navController.navigate("listing?showMyPacks=$showMine") {
            popUpTo(navController.graph.id) { inclusive = true }
            launchSingleTop = true
        }
    }
    NavHost(navController = navController, startDestination = LISTING) {
        composable(
            LISTING,
            arguments = TradeRoute.ListingRoute.arguments.map { navArgument(it.name) { type = it.argument.type; defaultValue = showMyPacks.toString() } },
        ) { entry ->
            val vm = viewModel {
                TaldeRaViewModel(repository, config, ConnectivityNetworkMonitor(context.applicationContext).observeOnline())
            }
            TaldeRaScreen(
                viewModel = vm,
                mainNav = mainNav,
                navigateToPackDetail = { detail(it.id, it.name) },
                navigateToOrder = { navController.navigate("overview/${it.id}?packName=${it.name}") },
                navigateToTransactions = { navController.navigate(ALL_TRANSACTIONS) },
                openAllPacks = entry.arguments?.getString("showMyPacks")?.toBooleanStrictOrNull() ?: showMyPacks,
            )
        }
        composable(
            DETAIL,
            arguments = TradeRoute.DetailRoute.arguments + listOf(
                navArgument("packName") { type = NavType.StringType; defaultValue = "" },
                navArgument("selectedFilterId") { type = NavType.StringType; nullable = true; defaultValue = null },
            ),
        ) { entry ->
            val id = entry.arguments!!.getLong("id")
            val name = entry.arguments?.getString("packName").orEmpty()
            PackDetailRoute(
                repository, config, id, name,
                onTrade = { isBuy -> trade(id, name, isBuy) },
                onOverview = { navController.navigate("overview/$id?packName=$name") },
                onBack = { navController.navigateUp() },
            )
        }
        composable(
            OVERVIEW,
            arguments = TradeRoute.OverviewRoute.arguments + navArgument("packName") { type = NavType.StringType; defaultValue = "" },
        ) { entry ->
            val id = entry.arguments!!.getLong("id")
            val name = entry.arguments?.getString("packName").orEmpty()
            PackOverviewRoute(repository, config, id, name, onTrade = { isBuy -> trade(id, name, isBuy) }, onBack = { navController.navigateUp() })
        }
        composable(
            TRADE,
            arguments = TradeRoute.TradePackRoute.arguments + navArgument("packName") { type = NavType.StringType; defaultValue = "" },
        ) { entry ->
            val id = entry.arguments!!.getLong("id")
            val isBuy = entry.arguments!!.getBoolean("isBuy")
            val name = entry.arguments?.getString("packName").orEmpty()
            val vm = viewModel { BuySellViewModel(repository, id, isBuy) }
            FutureMainState.BuySellPackRoute(
                packId = id,
                packName = name,
                isBuy = isBuy,
                mainNav = mainNav,
                navigateUp = { navController.navigateUp() },
                navigateToList = listing,
                navigateToPackDetail = { if (!navController.popBackStack()) detail(id, name) },
                onBuyAgain = {},
                viewModel = vm,
            )
        }
        composable(ALL_TRANSACTIONS) {
            PackTransactionsRoute(repository, config, mainNav, onBack = { navController.navigateUp() })
        }
    }
}

/** The routes' patterns: the first commit's TradeRoute (the listing's argument is a string, as the route declares it). */
val LISTING = TradeRoute.ListingRoute.route
const val ALL_TRANSACTIONS = "allTransactions"
val DETAIL = TradeRoute.DetailRoute.route
val OVERVIEW = TradeRoute.OverviewRoute.route
val TRADE = TradeRoute.TradePackRoute.route
