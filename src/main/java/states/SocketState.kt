package states

/** What the order socket's stream shows: no orders ([Empty]) or the orders by pair ([Data]). */
sealed class SocketState {
    object Empty : SocketState()

    data class Data(val orders: Map<String, OrderItem>) : SocketState()
}

/** One order of the order socket, with the missing fields filled in (empty text, zero, false). */
data class OrderItem(
    val pair: String,
    val orderId: String,
    val isMaker: Boolean,
    val status: String,
    val price: Double,
    val quantity: Double,
    val fee: Double,
    val leverage: Int,
    val margin: Double,
    val pnl: Double,
    val liquidation: Double,
)
