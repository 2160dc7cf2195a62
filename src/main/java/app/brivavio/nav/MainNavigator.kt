package app.brivavio.nav

import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.settings.navigation.AppNavigation

/**
 * Wraps the NavController so screens reach Route destinations through named calls.
 */
class MainNavigator(
    val navController: NavController,
    private val mainNav: AppNavigation,
) {
    init {
        navController.addOnDestinationChangedListener { _, _, _ ->
        }
    }

    fun navigateToTrade(coinPair: String) {
        // launchSingleTop stops a second trade screen being pushed when this route is already on
        // top.
        navController.navigate(Route.BuySell.routePatternWithArgs(coinPair), navOptions {
            launchSingleTop = true
        })
    }

    /** The trade screen of [coinPair] opened on [side] (the pair detail's buy / long or sell / short). */
    fun navigateToTrade(coinPair: String, side: app.trading.enums.Side) {
        navController.navigate(Route.BuySell.routePatternWithArgs(coinPair, side), navOptions {
            launchSingleTop = true
        })
    }

    fun navigateToDetail(coinPair: String) {
        navController.navigate(route = Route.Detail.routePatternWithArgs(coinPair), navOptions {
            launchSingleTop = true
        })
    }

    fun navigateToWallet() {
        navController.navigate(route = Route.Wallet.route) {
            launchSingleTop = true
        }
    }

    /** The app's navigation, for what leaves the futures graph (deposit, login). */
    val appNavigation: AppNavigation get() = mainNav

    /** Back to the previous futures screen. */
    fun navigateUp() {
        navController.navigateUp()
    }

    fun handleDeepLink() {
        navController.navigateUp()
    }
}
