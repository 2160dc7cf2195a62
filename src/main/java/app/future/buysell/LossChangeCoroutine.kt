/*
 * Checks the stop-loss text before storing it in lossInput.
 */
package app.future.buysell

import app.core.AmountMatcher
import app.core.NumberUtils

fun LossChangeCoroutine(it: String, state: FBuySellStateHolder) {
    if (it.isBlank()) {
        state.lossInput.value = ""
        return
    }
    // Text the matcher rejects for the current precision is dropped, and the previous value stays.
    if (!AmountMatcher.matches(NumberUtils.intOrZero(state.amountPrecision()), it)) return

    var finalValue = it
    // With precision 0, "12." becomes "12".
    if (state.amountPrecision() == 0) {
        finalValue = finalValue.replace(".", "")
    }
    state.lossInput.value = finalValue
}
