package jalterel.buysell

/** The quick-trade screen's sheet and order-form states, as its buy/sell sheets read them. */
typealias BuySellScreenState = QtBuySellScreenState
