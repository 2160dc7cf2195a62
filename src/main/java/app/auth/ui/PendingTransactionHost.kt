package app.auth.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import progress.Progress

/**
 * The security centre's pending transaction: while the server holds one for the user, the
 * confirmation sheet ([ConfirmTransactionSheet]) asks for the PIN; "Forgot PIN?" goes to
 * [onForgotPin], the back arrow puts the transaction aside.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PendingTransactionHost(viewModel: SecurityViewModel, onForgotPin: () -> Unit) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val id = uiState.pendingTransactionId ?: return
    val density = LocalDensity.current
    // Opened at once (Expanded), with the drag thresholds of Material's modal sheet.
    val sheetState = remember(id) {
        SheetState(true, { with(density) { 56.dp.toPx() } }, { with(density) { 125.dp.toPx() } }, SheetValue.Expanded, { true }, false)
    }
    val loading = uiState.confirmProgress is Progress.Loading
    ConfirmTransactionSheet(
        sheetState = sheetState,
        showError = !loading,
        onForget = onForgotPin,
        onBackClick = viewModel::dismissPending,
        onDone = viewModel::confirmPending,
        isLoading = loading,
        confirmed = !uiState.confirmRefused,
        count = uiState.pendingAttempts,
    )
}
