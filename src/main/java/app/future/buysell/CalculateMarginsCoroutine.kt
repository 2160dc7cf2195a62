/*
 * Works out the buy, sell and total margins from the price, the rate and the selected leverage
 * divisor. Each is measured against the mark price. For example, with price 100, quantity 5, mark
 * price 3, rate 1 and divisor 10: buy = 100*3/10 = 30, sell = 100*5/10 = 50, total = 3*100/10 =
 * 30.
 */
package app.future.buysell

import app.core.NumberUtils

fun CalculateMarginsCoroutine(state: FBuySellStateHolder) {
    val raw = state.amountText()?.trim()?.toString().orEmpty()
    // Blank amount text returns early and leaves all three margins at their previous values.
    if (raw.isEmpty()) return
    val qty = state.amountValue()

    val minQty = NumberUtils.doubleOrZero(state.markPrice)
    // Buy uses the smaller of the quantity and the mark price.
    val valQty = if (qty > minQty) minQty else qty
    val mBuy = (state.priceValue() * valQty * state.rate()) / NumberUtils.leverageDivisor(state.selectedLeverage()?.first)
    state.marginBuy.doubleValue = mBuy

    val maxQty = NumberUtils.doubleOrZero(state.markPrice)
    // Sell uses the larger of the quantity and the mark price.
    val valQty2 = if (qty < maxQty) maxQty else qty
    val mSell = (state.priceValue() * valQty2 * state.rate()) / NumberUtils.leverageDivisor(state.selectedLeverage()?.first)
    state.marginSell.doubleValue = mSell

    val tQty = NumberUtils.doubleOrZero(state.markPrice)
    val mTotal = (tQty * state.priceValue() * state.rate()) / NumberUtils.leverageDivisor(state.selectedLeverage()?.first)
    state.marginTotal.doubleValue = mTotal
}
