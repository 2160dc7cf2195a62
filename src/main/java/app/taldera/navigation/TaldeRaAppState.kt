/*
 * Wraps a NavHostController with route-building calls for the pack screens and keeps mainNav told
 * whether the listing screen is showing. On construction a destination listener is registered, so
 * every later destination change updates mainNav. Detail and overview routes URL-encode the pack
 * name, and listing clears the back stack.
 */
package app.taldera.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import app.settings.navigation.AppNavigation as MainNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.settings.navigation.AppNavigation
import app.common.NetworkMonitor

/**
 * Top-level app state for the crypto pack experience.
 */
class TaldeRaAppState(
    val navController: NavHostController,
    mainNav: MainNavigation,
    coroutineScope: CoroutineScope,
    networkMonitor: NetworkMonitor,
) {
    val mainNav: AppNavigation = mainNav

    /**
     * Navigate to a pack via tradePackRoute.
     * Launches the pack screen as single top.
     */
    fun navigateToPack(id: Long, name: String) {
        val deepLinkUri =
            TradeRoute.TradePackRoute.buildRoute(
                packId = id,
                packName = name,
                fromNewUser = true,
            )

        navController.navigate(deepLinkUri, navOptions { launchSingleTop = true })
    }

    fun navigateToDetail(packId: Long, name: String) {
        // Encoding keeps names such as "A&B" (sent as "A%26B") from breaking the query; filterId
        // is sent as the literal text null.
        navController.navigate("detail/$packId?packName=${Uri.encode(name)}&filterId=null", navOptions { launchSingleTop = true })
    }

    fun navigateToListing(showMyPacks: Boolean) {
        navController.navigate("listing?showMyPacks=$showMyPacks", navOptions {
            // Pops every entry up to and including the graph root, so listing is left alone on the
            // back stack.
            popUpTo(navController.graph.id) {
                this.inclusive = true
            }
            launchSingleTop = true
        })
    }

    fun navigateToOverview(tradePackId: Long, name: String) {
        navController.navigate("overview/$tradePackId?packName=${Uri.encode(name)}")
    }

    /**
     * UI logic for navigating back in the app.
     */
    fun navigateUp() {
        navController.navigateUp()
    }
    init {
        // Runs after mainNav is assigned above, which matters because the listener may fire at
        // once for a destination that is already current.
        navController.addOnDestinationChangedListener(DestinationChangedListener(this))
    }

    /**
     * Shares the inverted connectivity state of the NetworkMonitor while subscribed.
     */
    init {
        // Starts at false and stops collecting upstream five seconds after the last subscriber
        // leaves.
        InvertedBooleanFlow(networkMonitor.observeOnline())
            .stateIn(
                coroutineScope,
                SharingStarted.WhileSubscribed(5000L),
                false,
            )
    }

}
