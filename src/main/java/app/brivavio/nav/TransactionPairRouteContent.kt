/*
 * Composes the transaction screen for a navigation destination. It passes the injected
 * transaction, master and pair view models, a wallet view model from Koin, and an up-navigation
 * callback.
 */
package app.brivavio.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.transactions.TransactionScreen
import feature.future.transactions.TransactionViewModel
import org.koin.androidx.compose.koinViewModel
import compose.ComposeLambda

internal class TransactionPairRouteContent(
    private val masterVm: FutureMasterViewModel,
    private val vm: FPairVM,
    private val appState: MainNavigator,
    private val transactionVm: TransactionViewModel
) : ComposeLambda {

    @Composable
    override fun invoke(animatedContentScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // Back navigation delegates to the navigator's navigateUp and is remembered as one
        // function object per appState.
        val onBack = remember(appState) { appState::navigateUp }
        // Resolved inside composition, unlike transactionVm, which arrives through the
        // constructor.
        val walletVm = koinViewModel<WalletViewModel>()

        TransactionScreen(
            viewModel = transactionVm,
            masterVm = masterVm,
            pairVm = vm,
            walletVM = walletVm,
            onBackNav = onBack
        )


    }

}
