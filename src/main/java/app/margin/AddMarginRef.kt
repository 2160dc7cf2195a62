/*
 * Click handler for adding margin: in the sheet's scope it switches to isolated mode, sets
 * loading, clears the input and symbol, and seeds marginChange from the position.
 */
package app.margin

import app.core.NumberUtils
import kotlinx.coroutines.launch

internal class AddMarginRef(
    private val state: MarginModeSheetState
) : () -> Unit {
    override fun invoke() {
        state.scope.launch {
            state.isolated.value = true
            state.loading.value = true
            state.marginInput.value = ""
            state.symbol.value = null
            val currentData = state.positionData()
            // A missing position or suggested margin yields 0 through orZero.
            state.marginChange.value = NumberUtils.orZero(currentData?.suggestedMargin)
        }
    }
}
