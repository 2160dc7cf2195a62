/*
 * Hosts the pair feature's navigation. PairScreen builds a NavHost on the navigator's controller,
 * starting at the listing route, and hands graph construction to a remembered PairActionHandler.
 * addPairRoute registers one Route's pattern, arguments and deep links together with its content
 * lambda.
 */
package app.brivavio.nav

import androidx.compose.runtime.Composable
import compose.ComposeLambda as ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.ralrevik.feature.future.listing.FPairVM
import feature.chart.PairActionHandler
import feature.future.FutureMasterViewModel
import feature.future.transactions.TransactionViewModel

@Composable
fun PairScreen(
    masterVm: FutureMasterViewModel,
    pairVm: FPairVM,
    transactionVm: TransactionViewModel,
    appState: MainNavigator,
    modifier: Modifier = Modifier
) {
    val navController = appState.navController
    val startDestination = Route.ListingRoute.instance.route
    // Remembered on all four inputs, so the graph builder is recreated only when one of them
    // changes rather than on every recomposition.
    val handler = remember(pairVm, masterVm, appState, transactionVm) {
        PairActionHandler(pairVm, masterVm, appState, transactionVm, 1)
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        builder = handler
    )
}

fun NavGraphBuilder.addPairRoute(
    route: Route,
    content: ComposableLambda,
) {
    composable(
        route = route.route,
        arguments = route.arguments,
        deepLinks = route.deepLinks,
        content = content
    )
}
