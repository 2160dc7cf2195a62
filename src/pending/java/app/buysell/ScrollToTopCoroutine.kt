package app.buysell

/**
 * Scrolls the buy-sell list back to the top.
 */
internal suspend fun BuySellScreenState.scrollToTop() = listState.f(0)
