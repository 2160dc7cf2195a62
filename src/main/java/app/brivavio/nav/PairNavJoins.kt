package app.brivavio.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost as NavHostOf
import androidx.navigation.compose.composable as composableOf
import app.adapter.composeOn
import com.ralrevik.feature.future.listing.FPairVM
import compose.ComposeLambda
import feature.future.FutureMasterViewModel
import feature.future.transactions.TransactionViewModel
import ralrevik.application.R

// Joins for the futures Route NavHost (PairScreen and its builder, PairActionHandler).

/** The navigator of the futures graph under the name the lowered callers use. */
typealias MasterNavigator = MainNavigator

/** The futures graph's destinations as the NavHost builder registers them. */
object PairNavGraph {
    val ListingRoute: Route get() = Route.Home
    val DetailRoute: Route get() = Route.Detail
    val ChartRoute: Route get() = Route.Chart
    val BuySellRoute: Route get() = Route.BuySell
    val TransactionRoute: Route get() = Route.Transaction
    val WalletRoute: Route get() = Route.Wallet
    val DowntimeRoute: Route get() = Route.Downtime
}

/** Destination contents that take nothing from the graph. */
object PairRouteSingletons {
    /** The downtime destination: futures trading is paused, with the server's message (set on the entry as it opens). */
    val downtimeContent: ComposeLambda = object : ComposeLambda {
        @Composable
        override fun invoke(animatedContentScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
            val message by backStackEntry.savedStateHandle.getStateFlow("message", "").collectAsState()
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(R.string.futures_downtime_title))
                Text(message.ifBlank { stringResource(R.string.futures_downtime_message) }, modifier = Modifier.padding(top = 8.dp))
            }
        }
    }
}

/** A destination whose content is a [ComposeLambda]. */
fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument>,
    deepLinks: List<NavDeepLink>,
    content: ComposeLambda,
) = composableOf(route = route, arguments = arguments, deepLinks = deepLinks) { entry: NavBackStackEntry ->
    content.invoke(this, entry)
}

/** What a futures screen's [NavEvent] does on the futures graph (or, for deposit and login, in the app). */
object TradeScreenContent {
    fun handleAction(action: NavEvent, appState: MainNavigator) {
        when (action) {
            NavEvent.Back -> appState.navigateUp()
            NavEvent.NavigationAction, NavEvent.Chart -> appState.navController.navigate(Route.Chart.route)
            NavEvent.Transfer -> appState.navigateToWallet()
            NavEvent.Overview -> appState.navController.popBackStack(Route.Home.route, inclusive = false)
            NavEvent.Positions -> appState.navController.navigate(Route.Transaction.route)
            NavEvent.Deposit -> appState.appNavigation.navigateToDeposit()
            NavEvent.Login -> appState.appNavigation.navigateToLogin()
        }
    }
}
