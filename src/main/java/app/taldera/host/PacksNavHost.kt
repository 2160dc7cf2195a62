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
import app.common.ConnectivityNetworkMonitor
import app.cyravio.listing.TaldeRaViewModel
import app.taldera.data.PacksConfig
import app.taldera.data.PacksRepository

/** The packs graph's routes (the patterns of app.taldera.navigation.TradeRoute) and how to build them. */
object PackRoutes {
    const val LISTING = "listing?showMyPacks={showMyPacks}"
    const val DETAIL = "detail/{id}?packName={packName}&filterId={selectedFilterId}"
    const val OVERVIEW = "overview/{id}?packName={packName}"
    const val TRADE = "tradePack/{isBuy}/{id}?packName={packName}"
    const val ALL_TRANSACTIONS = "allTransactions"

    fun listing(showMyPacks: Boolean) = "listing?showMyPacks=$showMyPacks"
    fun detail(id: Long, name: String) = "detail/$id?packName=$name&filterId=null"
    fun overview(id: Long, name: String) = "overview/$id?packName=$name"
    fun trade(id: Long, name: String, isBuy: Boolean) = "tradePack/$isBuy/$id?packName=$name"
}

/**
 * The crypto packs' NavHost: starts on the listing (on the user's packs when [showMyPacks]) and
 * leads to a pack's detail, the overview of a held pack, the buy / sell screen and all pack
 * transactions. [onExit] leaves the packs (back from the listing).
 */
@Composable
fun PacksNavHost(
    showMyPacks: Boolean,
    onExit: () -> Unit,
    navController: NavHostController = rememberNavController(),
) {
    val context = LocalContext.current
    val repository = remember { PacksRepository.get(context) }
    NavHost(navController = navController, startDestination = PackRoutes.LISTING) {
        composable(
            PackRoutes.LISTING,
            arguments = listOf(navArgument("showMyPacks") { type = NavType.BoolType; defaultValue = showMyPacks }),
        ) { entry ->
            val vm = viewModel {
                TaldeRaViewModel(repository, PacksConfig(context), ConnectivityNetworkMonitor(context.applicationContext).observeOnline())
            }
            PackListingScreen(
                viewModel = vm,
                showMyPacks = entry.arguments?.getBoolean("showMyPacks") ?: showMyPacks,
                onPackClick = { navController.navigate(PackRoutes.detail(it.id, it.name)) { launchSingleTop = true } },
                onMyPackClick = { navController.navigate(PackRoutes.overview(it.id, it.name)) },
                onTransactions = { navController.navigate(PackRoutes.ALL_TRANSACTIONS) },
                onBack = onExit,
            )
        }
        composable(
            PackRoutes.DETAIL,
            arguments = listOf(
                navArgument("id") { type = NavType.LongType },
                navArgument("packName") { type = NavType.StringType; defaultValue = "" },
                navArgument("selectedFilterId") { type = NavType.StringType; nullable = true; defaultValue = null },
            ),
        ) { entry ->
            val id = entry.arguments!!.getLong("id")
            PackDetailScreen(
                repository = repository,
                packId = id,
                packName = entry.arguments?.getString("packName").orEmpty(),
                onTrade = { name, isBuy -> navController.navigate(PackRoutes.trade(id, name, isBuy)) { launchSingleTop = true } },
                onBack = { navController.navigateUp() },
            )
        }
        composable(
            PackRoutes.OVERVIEW,
            arguments = listOf(
                navArgument("id") { type = NavType.LongType },
                navArgument("packName") { type = NavType.StringType; defaultValue = "" },
            ),
        ) { entry ->
            val id = entry.arguments!!.getLong("id")
            PackOverviewScreen(
                repository = repository,
                packId = id,
                packName = entry.arguments?.getString("packName").orEmpty(),
                onTrade = { name, isBuy -> navController.navigate(PackRoutes.trade(id, name, isBuy)) { launchSingleTop = true } },
                onBack = { navController.navigateUp() },
            )
        }
        composable(
            PackRoutes.TRADE,
            arguments = listOf(
                navArgument("isBuy") { type = NavType.BoolType },
                navArgument("id") { type = NavType.LongType },
                navArgument("packName") { type = NavType.StringType; defaultValue = "" },
            ),
        ) { entry ->
            val id = entry.arguments!!.getLong("id")
            val isBuy = entry.arguments!!.getBoolean("isBuy")
            val vm = viewModel { BuySellViewModel(repository, id, isBuy) }
            BuySellPackScreen(
                viewModel = vm,
                onBack = { navController.navigateUp() },
                onDone = {
                    navController.navigate(PackRoutes.listing(true)) {
                        popUpTo(navController.graph.id) { inclusive = true }
                        launchSingleTop = true
                    }
                },
                onPackClick = { navController.navigate(PackRoutes.detail(it.id, it.name)) },
            )
        }
        composable(PackRoutes.ALL_TRANSACTIONS) {
            PackTransactionsScreen(repository = repository, onBack = { navController.navigateUp() })
        }
    }
}
