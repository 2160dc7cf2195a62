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
import app.common.ConnectivityNetworkMonitor
import app.cyravio.listing.TaldeRaScreen
import app.cyravio.listing.TaldeRaViewModel
import app.settings.navigation.AppNavigation
import app.taldera.data.PacksConfig
import app.taldera.data.PacksRepository

/**
 * The crypto packs' NavHost, on the routes of app.taldera.navigation.TradeRoute: the listing
 * (`listing?showMyPacks=`, the first commit's TaldeRaScreen), and the routes it leads to as their
 * screens join the build. [mainNav] is the host's app navigation.
 */
@Composable
fun PacksNavHost(
    showMyPacks: Boolean,
    mainNav: AppNavigation,
    navController: NavHostController = rememberNavController(),
) {
    val context = LocalContext.current
    val repository = remember { PacksRepository.get(context) }
    NavHost(navController = navController, startDestination = LISTING) {
        composable(
            LISTING,
            arguments = listOf(navArgument("showMyPacks") { type = NavType.StringType; defaultValue = showMyPacks.toString() }),
        ) { entry ->
            val vm = viewModel {
                TaldeRaViewModel(repository, PacksConfig(context), ConnectivityNetworkMonitor(context.applicationContext).observeOnline())
            }
            TaldeRaScreen(
                viewModel = vm,
                mainNav = mainNav,
                navigateToPackDetail = { navController.navigate("detail/${it.id}?packName=${it.name}&filterId=null") { launchSingleTop = true } },
                navigateToOrder = { navController.navigate("overview/${it.id}?packName=${it.name}") },
                navigateToTransactions = { navController.navigate(ALL_TRANSACTIONS) },
                openAllPacks = entry.arguments?.getString("showMyPacks")?.toBooleanStrictOrNull() ?: showMyPacks,
            )
        }
    }
}

/** TradeRoute.ListingRoute's pattern (its argument is a string, as the route declares it). */
const val LISTING = "listing?showMyPacks={showMyPacks}"
const val ALL_TRANSACTIONS = "allTransactions"
