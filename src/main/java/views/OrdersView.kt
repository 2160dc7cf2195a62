package views

import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.data.remote.apimanager.responses.exchange.ReturnOrderSettlement
import ralrevik.application.ui.exchange.models.MyOrder

/** A screen that lists the user's orders of the selected pair (OrdersPresenter's view). */
interface OrdersView {
    /** One page of orders arrived. */
    fun showMyOrders(returnMyOrder: NewApiServerResponse<List<MyOrder>>)

    /** The wallet balances changed: the pair's balance line is to be drawn again. */
    fun updateBalanceSummary()

    fun showSwipeToRefresh(isState: Boolean)

    /** Lets a refresh be asked for again after a short delay. */
    fun refreshAfterDelay()

    /** An order's settlement arrived. */
    fun showOrderSettlement(orderSettlement: ReturnOrderSettlement)

    fun showMessage(message: String)
}
