/*
 * Fills the margin input with the largest allowed amount, formatted to the pair's decimals, then
 * routes it through updateMarginInput (the same path typed text takes via MarginValueFilter) and
 * clears symbol.
 */
package app.margin

import app.core.NumberUtils
import kotlinx.coroutines.launch

internal class AddMaxMarginRef(
    private val state: MarginModeSheetState
) : () -> Unit {
    override fun invoke() {
        state.scope.launch {
            // Both branches format identically; only the source differs: the isolated margin in
            // isolated mode, the stored maxMargin otherwise.
            val maxMay = if (state.isIsolated) {
                val maxD = state.isolatedMargin()
                val safeDigits = NumberUtils.decimalsOrDefault(state.pairInfo()?.decimals)
                NumberUtils.formatFixed(maxD, safeDigits, 2)
            } else {
                val maxD = state.maxMargin.value
                val safeDigits = NumberUtils.decimalsOrDefault(state.pairInfo()?.decimals)
                NumberUtils.formatFixed(maxD, safeDigits, 2)
            }

            state.marginInput.value = maxMay
            state.updateMarginInput(state.marginInput.value)
            state.symbol.value = null
        }
    }
}
