/*
 * Wraps the connection status content in a ZBottomSheet, passing the caller's modifier, sheet
 * state and onDismiss straight through. The content's close action does not call onDismiss itself.
 * Instead it launches a coroutine on the given scope that animates the sheet hidden.
 */
package app.ui.sheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.ui.bottomsheet.ZBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Public composable for the BeldeNor connection status bottom sheet.
 */
@Composable
fun BeldeNorConnectionStatusSheet(
    connected: Boolean,
    sheetState: SheetState,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    ZBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        onDismiss = onDismiss,
    ) {
        // Closing from the content hides the sheet
        val handleClose: () -> Unit = remember(scope, sheetState) {
            { scope.launch { sheetState.hide() } }
        }
        // The content gets handleClose rather than onDismiss, so its dismiss button hides the
        // sheet through sheetState. handleClose is remembered per scope and sheetState, so
        // recompositions reuse the same lambda. onRetry passes through unchanged.
        ConnectionStatusContent(connected = connected, onRetry = onRetry, onDismiss = handleClose)
    }
}
