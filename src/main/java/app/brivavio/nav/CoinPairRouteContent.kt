/*
 * Renders the pair detail screen for one navigation destination. It takes the pair id from the
 * back-stack arguments and passes it on with the view models supplied at construction, a wallet
 * view model resolved from Koin, and a navigation callback.
 */
package app.brivavio.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.pairdetail.FPairDetailScreen
import feature.future.transactions.TransactionViewModel
import org.koin.androidx.compose.koinViewModel
import compose.ComposeLambda

internal class CoinPairRouteContent(
    private val masterVm: FutureMasterViewModel,
    private val vm: FPairVM,
    private val appState: MainNavigator,
    private val transactionVm: TransactionViewModel
) : ComposeLambda {

    @Composable
    override fun invoke(animatedContentScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // If the argument bundle or the coinPair key is absent, the id falls back to an empty
        // string instead of throwing.
        val coinPair = backStackEntry.arguments?.getString("coinPair") ?: ""
        val walletVm: WalletViewModel = koinViewModel()
        // Keyed on appState, so recompositions reuse one handler; mode 0 makes NavActionHandler
        // cast each value to NavEvent.
        val onAction = remember(appState) { NavActionHandler(appState, 0) }

        FPairDetailScreen(
            pairId = coinPair,
            pairVm = vm,
            masterVm = masterVm,
            transactionVm = transactionVm,
            walletVM = walletVm,
            handleNav = onAction
        )
    }

}
