/*
 * Puts the mark price, formatted to the amount precision, into the price field. It then sets the
 * amount from the current amount.
 */
package app.future.buysell

import app.core.NumberUtils

fun MarkClickCoroutine(state: FBuySellStateHolder) {
    state.priceInput.value = NumberUtils.format(
        NumberUtils.doubleOrZero(state.markPrice),
        NumberUtils.intOrZero(state.amountPrecision()),
    )
    state.setAmountValue(NumberUtils.parseDouble(state.currentAmount()))
}
