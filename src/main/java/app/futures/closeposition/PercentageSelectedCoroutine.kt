/*
 * Applies a chosen percentage. It stores the percentage, sets the quantity to that share of the
 * available size, and sets or clears the over-available error.
 */
package app.futures.closeposition

import core.formatDecimal
import app.core.orZero

public class PercentageSelectedCoroutine(
    public val state: ClosePositionSheetState,
    public val percentage: Int,
) {
    public operator fun invoke() {
        state.percentage.intValue = percentage
        val calculated = state.availableQuantity.doubleValue * percentage / 100
        val formatted = formatDecimal(
            value = calculated,
            decimalPlaces = state.decimalPlaces.intValue,
            roundingMode = 2,
        )
        state.quantity.value = formatted
        // The check reads the formatted text, so any rounding is included. For example, 50 percent
        // of 3.0 gives 1.5 and no error.
        val error = if (orZero(state.quantity.value.toDoubleOrNull()) > state.availableQuantity.doubleValue) "Value entered is higher than the available quantity" else null
        state.errorMessage.value = error
    }
}
