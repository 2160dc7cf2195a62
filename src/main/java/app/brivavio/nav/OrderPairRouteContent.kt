/*
 * Composes the buy/sell order screen for a navigation destination. It reads the pair and an
 * optional side from the back-stack arguments and passes them on with the shared view models and a
 * navigation callback.
 */
package app.brivavio.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.db.entity.UiActionLambda
import app.future.buysell.FBuySellScreen
import app.future.buysell.FBuySellViewModel
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import org.koin.androidx.compose.koinViewModel
import compose.ComposeLambda

internal class OrderPairRouteContent(
    private val masterVm: FutureMasterViewModel,
    private val vm: FPairVM,
    private val appState: MainNavigator,
) : ComposeLambda {

    @Composable
    override fun invoke(animatedContentScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // Resolved during composition, so inside a NavHost destination it is scoped to that
        // destination's back-stack entry.
        val viewModel = koinViewModel<FBuySellViewModel>()
        val coinPair = backStackEntry.arguments?.getString("coinPair") ?: ""
        // Unlike coinPair, side gets no fallback and is passed on as null when absent.
        val side = backStackEntry.arguments?.getString("side")

        // Remembered on appState, so recompositions pass the same callback instance.
        val onAction = remember(appState) { UiActionLambda(appState, 5) }

        FBuySellScreen(
            coinPair = coinPair,
            pairDetailModel = vm,
            handleNav = onAction,
            masterVm = masterVm,
            viewModel = viewModel,
            side = side
        )


    }

}
