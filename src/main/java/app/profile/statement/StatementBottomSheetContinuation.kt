/*
 * Hides the sheet, suspending until hide returns, then calls onDismiss; a cancelled hide never
 * reaches onDismiss.
 */
package app.profile.statement

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

suspend fun CoroutineScope.StatementBottomSheetContinuation(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    sheetState.hide()
    onDismiss()
}
