/*
 * Master state drives the wallet: changes in its transfer details and refresh flag are pushed into
 * walletVm through keyed LaunchedEffects. Each new wallet snackbar value hides the loading sheet
 * through the shared FWalletScreenState controller, then shows the message via the future
 * dependencies' mainAction. The controller and the CurrencyFormatter are remembered and rebuilt
 * only when one of their inputs changes. Wallet actions are bound directly to walletVm methods,
 * while refresh goes to the master and pair view models.
 */
package app.ui.screen

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrevik.core.feature.future.enums.FEWalletTransactionType
import com.ralrevik.feature.future.listing.FPairVM
import formatting.CurrencyFormatter
import feature.future.FutureMasterViewModel
import feature.future.LocalFutureAppDependencies as LocalFutureState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.brivavio.nav.NavEvent
import app.components.SnackbarController
import theme.LocalAppTheme

/**
 * Wallet screen.
 * Collects the wallet and master states, runs the side effects and passes the callbacks to [TradeScreenContent].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FWalletScreen(
    walletVm: WalletViewModel,
    pairVm: FPairVM,
    handleNav: (NavEvent) -> Unit,
    masterVm: FutureMasterViewModel,
    modifier: Modifier = Modifier
) {
    val futureState = LocalFutureState.current

    // State Collection
    val uiState by walletVm.uiState.collectAsStateWithLifecycle()
    val masterState by masterVm.uiState.collectAsStateWithLifecycle()

    // Controller & Hooks
    val scope = rememberCoroutineScope()
    // Passing true skips the sheet's partially expanded state, so it is either hidden or fully
    // open.
    val bottomSheetState = rememberModalBottomSheetState(true)
    val listState = rememberLazyListState()
    val snackbarState = remember { SnackbarController() }
    val loadingSheetState = rememberModalBottomSheetState(true)
    val context = LocalContext.current

    // Keyed on every input, so a new scope, sheet state, list state, snackbar controller or
    // context builds a fresh FWalletScreenState.
    val controller =
        remember(scope, bottomSheetState, listState, snackbarState, loadingSheetState, context) {
            FWalletScreenState(
                scope = scope,
                bottomSheetState = bottomSheetState,
                listState = listState,
                snackbarState = snackbarState,
                loadingSheetState = loadingSheetState,
                context = context
            )
        }

    // --- Formatting ---
    val appTheme = LocalAppTheme.current.theme
    val formattingScope = rememberCoroutineScope()
    val formattingContext = LocalContext.current
    // Rebuilt when the theme, formatting scope or context changes, so formatted amounts follow the
    // current theme.
    val currencyFormatter =
        remember(appTheme, formattingScope, formattingContext) {
            CurrencyFormatter(
                appTheme,
                formattingScope,
                formattingContext
            )
        }

    // --- Side Effects Wiring ---
    LaunchedEffect(masterState.transferDetails) {
        // Re-runs whenever transferDetails changes: non-null details show the banner and refresh
        // wallet data, while null only hides the banner.
        val isActive = masterState.transferDetails != null
        walletVm.uiState.update { it.copy(showTransferBanner = isActive) }
        if (isActive) walletVm.refreshData()
    }

    LaunchedEffect(masterState.refreshWallet) {
        // Runs whenever the flag changes but syncs only when it is true; a change back to false
        // does nothing.
        if (masterState.refreshWallet) walletVm.syncWallet()
    }

    LaunchedEffect(uiState.snackbar) {
        // Replace any pending hide of the loading sheet, then show the snackbar
        controller.loadingJob?.cancel()
        // Launched in the controller's scope and stored in loadingJob, so the next snackbar change
        // can cancel it before starting its own.
        controller.loadingJob = controller.scope.launch { HideLoadingSheetEffect(controller) }
        // A null snackbar still hides the loading sheet but shows nothing; otherwise its parts go
        // to show in the order second, third, first.
        uiState.snackbar?.let {
            futureState.mainAction.show(it.second, it.third, it.first, true)
        }
    }

    // --- Actions ---
    val onToggleAmountVisibility = walletVm::toggleAmountVisibility
    val onTransferFund: (FEWalletTransactionType, Double) -> Unit = walletVm::transferFund
    val onSendStatement = walletVm::sendStatement
    // Refresh calls only the master and pair view models; walletVm is not refreshed here.
    val onRefresh = {
        masterVm.refresh()
        pairVm.refresh()
    }

    // --- Render UI ---
    TradeScreenContent(
        uiState,
        masterState,
        controller,
        currencyFormatter,
        handleNav,
        onToggleAmountVisibility,
        onRefresh,
        onTransferFund,
        onSendStatement,
        modifier
    )
}
