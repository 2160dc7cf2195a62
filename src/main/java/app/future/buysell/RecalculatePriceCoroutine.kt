package app.future.buysell

/** The percentage shortcut stored in the state: the quantity it buys and the margins, computed anew. */
fun RecalculatePriceCoroutine(state: FBuySellStateHolder) = state.onPercentageSelect(state.percentage.intValue)
