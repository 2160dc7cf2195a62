package messages

/**
 * A message of the order socket as MappedSocketFlow reads it: nothing yet ([Idle]), a keep-alive
 * ([Ping]) or the user's orders as the server sent them ([Orders]).
 */
sealed class SocketMessage {
    /** No message has arrived yet. */
    object Idle : SocketMessage()

    /** The server's keep-alive, with the time it was sent. */
    data class Ping(val time: Long) : SocketMessage()

    /** The user's open orders; the server may leave the list out. */
    data class Orders(val orders: List<SocketOrder>?) : SocketMessage()
}

/** One order as the socket sends it: every field may be missing. */
data class SocketOrder(
    val pair: String? = null,
    val orderId: String? = null,
    val isMaker: Boolean? = null,
    val status: String? = null,
    val price: Double? = null,
    val quantity: Double? = null,
    val fee: Double? = null,
    val leverage: Int? = null,
    val margin: Double? = null,
    val pnl: Double? = null,
    val liquidation: Double? = null,
)
