/*
 * Handles a tap on the leverage drop-down. It shows an info snackbar when the selected leverage is
 * not allowed, and otherwise launches SheetValue.
 */
package app.future.buysell

import app.ui.bottomsheet.SnackbarType
import app.core.orFalse
import androidx.compose.material3.SnackbarDuration
import ralrevik.application.R
import kotlinx.coroutines.launch

fun LeverageDropDownClickCoroutine(state: FBuySellStateHolder) {
    if (state.selectedLeverage() == null) return
    // Nothing happens unless a leverage is selected and the drop-down is open; a null open flag
    // counts as closed.
    if (!state.leverageDropDownOpen.value.orFalse()) return
    val leverage = state.selectedLeverage()
    // A false second value marks the leverage as not allowed.
    if (leverage != null && !leverage.second) {
        state.snackbarState.show(
            state.context.getString(R.string.leverage_not_allowed),
            state.context.getString(R.string.feedback_ok),
            SnackbarType.Info,
            true,
            SnackbarDuration.Short,
        )
    } else {
        state.scope.launch { SheetValue(state) }
    }
}
