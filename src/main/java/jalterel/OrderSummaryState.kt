package jalterel

import app.jalterel.network.OrderRequest

/** The quick-trade order summary: the [order] about to be placed (null before one is made). */
class OrderSummaryState(val order: OrderRequest?)
