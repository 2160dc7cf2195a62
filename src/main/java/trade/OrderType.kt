package trade

/** The quick-trade order type (market or limit), as the order-type click names it. */
typealias OrderType = BuySellUiStatus
