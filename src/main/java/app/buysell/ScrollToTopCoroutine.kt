package app.buysell

import B.*

/**
 * Scrolls the buy-sell list back to the top.
 */
internal suspend fun BuySellScreenState.scrollToTop() = listState.f(0)
