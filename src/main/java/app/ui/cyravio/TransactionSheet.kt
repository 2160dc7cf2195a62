/*
 * Shows a pack purchase in a modal bottom sheet. ProcessTransactionSheet opens the sheet when the
 * transaction progress becomes Loading, and passes the transaction's fields into TransactionSheet
 * while the sheet is visible. TransactionSheet crossfades between loading, error and success
 * content based on that progress. One SheetState is shared: its visibility decides whether the
 * sheet is composed, and hiding it removes the sheet.
 */
package app.ui.cyravio

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.buysell.TransactionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import packs.PackItem
import progress.Progress

/**
 * The drag handle is removed and the window insets are zeroed, so the sheet applies no system
 * inset padding and the content supplies its own spacing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransactionSheet(
    sheetState: SheetState,
    progressState: Progress,
    amount: Double,
    packName: String,
    errorMessage: String,
    currency: String,
    packItems: List<PackItem>,
    onBuyAgain: () -> Unit,
    onMyPacks: () -> Unit,
    onAllPacks: () -> Unit,
    onPackSelected: (PackItem) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) = ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    modifier = modifier,
    sheetState = sheetState,
    shape = MaterialTheme.shapes.large,
    dragHandle = null,
    contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
) {
    // Crossfade animates only when progressState changes, and the 300 ms size animation smooths
    // the height jump between the differently sized contents.
    Crossfade(
        targetState = progressState,
        modifier = Modifier.animateContentSize(animationSpec = tween(300)),
        label = "transaction"
    ) { state ->
        when (state) {
            // The error content's try-again action goes to onAllPacks, so it leaves the current
            // purchase rather than retrying it.
            Progress.Error -> {
                TransactionErrorContent(
                    message = errorMessage,
                    packName = packName,
                    paidAmount = amount,
                    currency = currency,
                    onTryAgain = onAllPacks,
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                )
            }

            // The caller's packItems are shown here as trending packs, and opening one goes to
            // onPackSelected.
            Progress.Success -> {
                TransactionSuccess(
                    packName = packName,
                    paidAmount = amount,
                    currency = currency,
                    onOpenPack = onPackSelected,
                    trendingPacks = packItems,
                    onMyPacks = onMyPacks,
                    onBuyAgain = onBuyAgain
                )
            }

            else -> TransactionLoading()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProcessTransactionSheet(
    transactionState: TransactionState,
    onBuyAgain: () -> Unit,
    navigateToMyPacks: () -> Unit,
    navigateToPackDetail: (PackItem) -> Unit,
    navigateToAllCyraVio: () -> Unit,
    currency: String,
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    val isSheetVisible = remember { mutableStateOf(false) }
    // Skipping the partial state makes show() expand the sheet fully in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    LaunchedEffect(sheetState.isVisible) {
        isSheetVisible.value = sheetState.isVisible
    }
    // Opens the sheet once the transaction is in the Loading state
    LaunchedEffect(transactionState.progress) {
        // This effect runs only when progress changes, so the sheet opens on each new move into
        // Loading. Success and Error never open it and rely on it already being shown.
        if (transactionState.progress == Progress.Loading) {
            sheetState.show()
        }
    }
    // The sheet stays in composition only while the state reports it visible, so it disappears
    // once a hide finishes.
    if (sheetState.isVisible) {
        // Buy again starts hiding the sheet asynchronously and calls the caller's handler
        // immediately. The empty dismiss handler means the caller is never notified when the user
        // dismisses the sheet.
        TransactionSheet(
            sheetState = sheetState,
            progressState = transactionState.progress,
            amount = transactionState.amount,
            packName = transactionState.packName,
            errorMessage = transactionState.errorMessage,
            currency = currency,
            packItems = transactionState.packItems,
            onBuyAgain = {
                scope.launch { sheetState.hide() }
                onBuyAgain()
            },
            onMyPacks = navigateToMyPacks,
            onAllPacks = navigateToAllCyraVio,
            onPackSelected = navigateToPackDetail,
            onDismissRequest = {},
            modifier = modifier
        )
    }
}
