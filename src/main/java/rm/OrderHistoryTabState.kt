package rm

import history.OrderHistoryNav
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity

/** Leaves the order history for the main screen with its trading tab selected (the orders' empty-state action). */
fun OrderHistoryActivity.updateTabState() = OrderHistoryNav.openStartTrading(this)
