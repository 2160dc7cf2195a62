/*
 * Stores the typed quantity text, sets the over-available error when it parses above the available
 * size, and marks the percentage as -1.
 */
package app.futures.closeposition

import app.core.orZero

public class QuantityChangeCoroutine(
    public val state: ClosePositionSheetState,
    public val quantity: String,
) {
    public operator fun invoke() {
        state.quantity.value = quantity
        val error = if (orZero(state.quantity.value.toDoubleOrNull()) > state.availableQuantity.doubleValue) "Value entered is higher than the available quantity" else null
        state.errorMessage.value = error
        state.percentage.intValue = -1
    }
}
