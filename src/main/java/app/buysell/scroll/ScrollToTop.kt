package app.buysell.scroll

import B.f
import app.buysell.BuySellScreenState
import kotlinx.coroutines.launch

/** Scrolls the buy / sell form back to its top from a click (ClickAction on an invalid amount). */
internal fun BuySellScreenState.scrollToTop() {
    scope.launch { listState.f(0) }
}
