package app.future.buysell

import app.quantity.QuantityTypeItem

fun InitQuantitySheetCoroutine(state: FBuySellStateHolder) {
    // Clearing first stops repeated calls from duplicating the two entries.
    state.quantityItems.clear()

    val qtyList = listOf(
        QuantityTypeItem(
            icon = null,
            name = (state.pairInfo()?.baseAssetName ?: "") + " (" + (state.pairInfo()?.baseAssetSymbol ?: "") + ")",
            type = state.pairInfo()?.baseAssetIcon,
            tagType = PrimaryContainerStyle.Quantity,
        ),
        QuantityTypeItem(
            icon = R.drawable.future_settlement_icon,
            name = state.pairInfo()?.quoteAssetName + " (" + state.pairInfo()?.quoteAssetSymbol + ")",
            type = null,
            tagType = PrimaryContainerStyle.QuoteAsset,
        ),
    )
    state.quantityItems.addAll(qtyList)
    // Index 0 selects the base-asset entry as the default.
    state.selectedQuantityIndex.intValue = 0
}
