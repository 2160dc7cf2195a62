/*
 * Checks and stores price text, updates the amount from it, and always recalculates.
 */
package app.future.buysell

import app.core.AmountMatcher
import app.core.NumberUtils

fun PriceChangeCoroutine(it: String, state: FBuySellStateHolder) {
    if (it.isBlank()) {
        state.priceInput.value = ""
    } else if (AmountMatcher.matches(NumberUtils.intOrZero(state.amountPrecision()), it)) {
        var finalstring = it
        if (state.amountPrecision() == 0) {
            finalstring = finalstring.replace(".", "")
        }
        state.priceInput.value = finalstring
    }
    // The amount is set from the raw text even when the matcher rejected it above.
    if (it.orEmpty().isNotBlank()) {
        state.setAmountValue(NumberUtils.parseDouble(it))
    }
    // Runs on every call, including when the text is blank.
    state.recalculate()
}
