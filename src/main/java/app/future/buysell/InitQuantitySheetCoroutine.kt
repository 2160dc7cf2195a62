/*
 * Rebuilds the two quantity-mode entries from the current pair info, one for the base asset and
 * one for the quote asset, then selects the first.
 */
package app.future.buysell

import app.quantity.QuantityTypeItem
import ralrevik.application.R

fun InitQuantitySheetCoroutine(state: FBuySellStateHolder) {
    // Clearing first keeps repeated calls from adding duplicate entries.
    state.quantityItems.clear()

    val qtyList = listOf(
        QuantityTypeItem(
            icon = null,
            title = (state.pairInfo()?.baseAssetName ?: "") + " (" + (state.pairInfo()?.baseAssetSymbol ?: "") + ")",
            iconURL = state.pairInfo()?.baseAssetIcon,
            type = OrderAmountMode.Quantity,
        ),
        QuantityTypeItem(
            icon = R.drawable.future_settlement_icon,
            title = (state.pairInfo()?.quoteAssetName ?: "") + " (" + (state.pairInfo()?.quoteAssetSymbol ?: "") + ")",
            iconURL = null,
            type = OrderAmountMode.QuoteAsset,
        ),
    )
    state.quantityItems.addAll(qtyList)
    // Index 0 is the base-asset Quantity entry.
    state.selectedQuantityIndex.intValue = 0
}
