/*
 * Shows a transaction list with a toolbar, a filter sheet and a details panel. One filter sheet
 * state is shared by the toolbar icon, which reads its actionVisible flag and opens the sheet, and
 * by the list table. Each change of the view model's statementToastInfo restarts the sheet loader
 * and may show a snackbar. Statement sending from the table is routed to viewModel.sendStatement.
 */
package feature.future.transactions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.onboarding.showDetailsPanel
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import app.ui.bottomsheet.ToolbarIconButton
import app.ui.bottomsheet.ZToolbar
import feature.future.AppStateLocal
import feature.future.FutureMasterViewModel
import kotlinx.coroutines.launch
import app.ui.icons.AppResources
import app.ui.toolbar.NavigationIcon as IconResource
import app.components.AppScaffold
import spacing.ContentPadding

@Composable
fun TransactionScreen(
    viewModel: TransactionViewModel,
    masterVm: FutureMasterViewModel,
    pairVm: FPairVM,
    walletVM: WalletViewModel,
    onBackNav: () -> Unit,
    modifier: Modifier = Modifier
) {
    val app = AppStateLocal.current
    // Created here and handed to both the toolbar action and the table, so both work on the same
    // sheet.
    val sheetState = rememberTransactionFilterState()
    val screenState by viewModel.state.collectAsState()

    // Restarts the sheet loader and shows the statement result each time it changes
    LaunchedEffect(screenState.statementToastInfo) {
        // Cancelling first keeps at most one loader started by this effect, instead of stacking
        // one per change.
        sheetState.loadJob?.cancel()
        // Runs in the sheet state's scope, so the job outlives this effect's restart and ends only
        // through the cancel above.
        sheetState.loadJob = sheetState.scope.launch {
            SheetLoadRoutine(sheetState)
        }

        // The loader also restarts when the info is null, including on first composition, but no
        // snackbar is shown then.
        screenState.statementToastInfo?.let {
            // The triple's parts are passed out of order: second, third, then first.
            app.mainAction.showSnackbar(it.second, it.third, it.first, true)
        }
    }

    AppScaffold(
        modifier = modifier,
        topBar = {
            ZToolbar(
                title = stringResource(2131952441),
                actions = {
                    val masterState by masterVm.state.collectAsState()
                    if (masterState.account != null) {
                        // The icon is offered only when the master state has an account, and it
                        // fades with actionVisible.
                        AnimatedVisibility(
                            visible = sheetState.actionVisible.value,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            ToolbarIconButton(
                                IconResource.Drawable(AppResources.transactionSheetIcon),
                                sheetState::showTransactionSheet,
                            )
                        }
                    }
                },
                onNavigationClick = onBackNav,
                navigationIcon = IconResource.Drawable(AppResources.backIcon),
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
        ) {
            TransactionListTable(
                vm = viewModel,
                masterVM = masterVm,
                infoVM = pairVm,
                orderVM = walletVM,
                showDetailBottomSheet = true,
                pading = ContentPadding(16),
                onSendStatement = viewModel::sendStatement,
                sheetState = sheetState,
            )
            // Drawn after the table in the Box, so it sits above it at the bottom-start corner.
            showDetailsPanel(
                masterVm, modifier = Modifier
                    .align(Alignment.BottomStart),
            )

        }
    }
}
