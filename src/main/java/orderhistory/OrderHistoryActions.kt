package orderhistory

import ralrevik.application.data.managers.EventManager
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity

/** What the order history screen records of the user's actions on its detail pages. */
object OrderHistoryActions {
    /** A transaction id was copied from a detail page shown in [activity]: recorded as an analytics event. */
    fun notifyCopied(activity: OrderHistoryActivity) {
        if (!activity.isFinishing) EventManager.trackSimpleEvent("order-history-copy-transaction-id")
    }
}
