/*
 * Composes the chart screen for a navigation destination and supplies its three callbacks, all
 * bound to the navigator: back navigation, a buy-long handler and a sell-short handler.
 */
package app.brivavio.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.db.entity.LambdaDispatcher
import app.db.entity.SwitchLambda
import com.ralrevik.feature.future.listing.FPairVM
import feature.chart.ChartScreen
import feature.future.FutureMasterViewModel
import compose.ComposeLambda

internal class ReviewPairRouteContent(
    private val masterVm: FutureMasterViewModel,
    private val vm: FPairVM,
    private val appState: MainNavigator
) : ComposeLambda {

    @Composable
    override fun invoke(animatedContentScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {

        // The bound method reference is remembered, so each recomposition passes the same function
        // object.
        val onBack = remember(appState) { appState::navigateUp }
        // Like onSwitch below, this handler is rebuilt only when appState changes.
        val onLambda = remember(appState) { LambdaDispatcher(ctx = appState, lambdaImpl = 5) }
        val onSwitch = remember(appState) { SwitchLambda(ctx = appState, mode = 7) }

        ChartScreen(
            backNav = onBack,
            onBuyLong = onLambda,
            onSellShort = onSwitch,
            pairVm = vm,
            masterVm = masterVm
        )


    }

}
