/*
 * Reduce handler that runs reduceMarginCoroutine for the shared state inside the sheet's coroutine
 * scope.
 */
package app.margin

import kotlinx.coroutines.launch

internal class ReduceMarginRef(
    private val state: MarginModeSheetState
) : () -> Unit {
    override fun invoke() {
        state.scope.launch {
            reduceMarginCoroutine(state)
        }
    }
}
