package app.profile.statement

import kotlinx.coroutines.CoroutineScope
import app.ui.bottomsheet.SheetState

suspend fun CoroutineScope.StatementBottomSheetContinuation(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    sheetState.hide()
    // Runs only after hide() has returned.
    onDismiss()
}
