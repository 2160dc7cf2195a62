package jalterel.buysell

import trade.BuySellUiStatus

// Members that the buy/sell sheets' content (BuySellSheetVisibilityContent) reads by the names of its first commit.

/** The order type chosen on the quick-trade form. */
val QtBuySellUiState.orderType: BuySellUiStatus get() = type

/** Whether the market order's amount is valid for its preview. */
val JalteRelOrderState.isPreviewReady: Boolean get() = isPreviewReady()

/** The limit form's price, amount and quantity as the sheets read them (the form keeps them private). */
val LimitScreenState.price: Double get() = getPrice()
val LimitScreenState.amount: Double get() = getAmount()
val LimitScreenState.quantity: Double get() = getQuantity()
