package ralrevik.application.ui.main.ui.orders.models

/** The trades of one order, as the order summary's trades page loads them ("api/v1/exchange/orders/{id}/trades"). */
class OrderSummary(private val tradeHistory: List<OrdersTradeHistory>) {
    fun getTradeHistory(): List<OrdersTradeHistory> = tradeHistory
}
