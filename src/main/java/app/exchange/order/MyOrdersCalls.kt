// Adapter: the shrunk members that the orders screen (MyOrdersFragment) and its callers read:
// SwipeRefreshLayout.c is isRefreshing, LinearLayoutManager.h its reverseLayout; resetList and
// loadOrders are the list reset and reload that a dispatcher asks of the screen; and the
// cancel-confirm analytics call with the order's nullable side and kind.
package app.exchange.order

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ralrevik.application.data.managers.AnalyticsTracker

val SwipeRefreshLayout.c: Boolean get() = isRefreshing

var LinearLayoutManager.h: Boolean
    get() = reverseLayout
    set(value) {
        reverseLayout = value
    }

/** Empties the screen's list and starts again from page 1. */
fun MyOrdersFragment.resetList() {
    orders.clear()
    adapter?.notifyDataSetChanged()
    pageNumber = 1
    hasMorePages = false
    isLoaded = false
}

/** Loads the current page of the tab that filterStatus names. */
fun MyOrdersFragment.loadOrders() {
    presenter?.loadOrders(pageNumber, filterStatus)
}

/** The cancel-confirm event; a missing pair, side or kind is sent empty. */
fun AnalyticsTracker.Companion.trackTradeMyOrderCancelConfirm(pair: String?, tradeType: String?, type: String?, action: String) =
    AnalyticsTracker.trackTradeMyOrderCancelConfirm(pair.orEmpty(), tradeType.orEmpty(), type.orEmpty(), action)
