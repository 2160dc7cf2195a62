package jalterel.buysell

/** The quick-trade screen's state as its buy/sell sheets read it. */
typealias BuySellUiState = QtBuySellUiState
