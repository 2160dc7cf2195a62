/*
 * Dismiss handler: waits for the suspending hide() inside the sheet's scope, and only afterwards
 * clears the input and symbol and sets loading back to true.
 */
package app.margin

import kotlinx.coroutines.launch

internal class HideSheetRef(
    private val state: MarginModeSheetState
) : () -> Unit {
    override fun invoke() {
        state.scope.launch {
            state.sheetState.hide()
            state.marginInput.value = ""
            state.symbol.value = null
            state.loading.value = true
        }
    }
}
