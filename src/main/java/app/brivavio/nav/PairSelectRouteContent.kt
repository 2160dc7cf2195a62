/*
 * Composes the wallet screen for a navigation destination. It combines the shared pair and master
 * view models with a wallet view model resolved from Koin and a navigation callback.
 */
package app.brivavio.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.db.entity.UiActionLambda
import app.ui.screen.FWalletScreen as WalletScreen
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import org.koin.androidx.compose.koinViewModel
import compose.ComposeLambda

internal class PairSelectRouteContent(
    private val masterVm: FutureMasterViewModel,
    private val vm: FPairVM,
    private val appState: MainNavigator
) : ComposeLambda {

    @Composable
    override fun invoke(animatedContentScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // Resolved during composition, so inside a NavHost it is scoped to this destination's
        // back-stack entry.
        val walletVm: WalletViewModel = koinViewModel()
        val onAction = remember(appState) { UiActionLambda(appState, 5) }

        WalletScreen(
            walletVm = walletVm,
            pairVm = vm,
            handleNav = onAction,
            masterVm = masterVm
        )

    }
}
