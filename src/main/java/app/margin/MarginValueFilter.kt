/*
 * Input filter: blank text clears the margin, text AmountMatcher accepts for the given decimals is
 * stored, and anything else is ignored, keeping the previous value.
 */
package app.margin

import app.core.AmountMatcher

internal class MarginValueFilter(
    private val state: MarginModeSheetState,
    private val decimals: Int
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        when {
            newValue.isBlank() -> state.updateMarginInput("")
            AmountMatcher.isValid(decimals, newValue) -> state.updateMarginInput(newValue)
            else -> Unit
        }
    }
}
