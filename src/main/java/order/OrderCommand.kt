package order

/**
 * The commands of the order flow. [OrderRequest] is one order to place (socket.repository's
 * TradeSubmitter submits it): the pair, BUY or SELL, MARKET or LIMIT, the quantity in the base
 * asset, the limit price (null for MARKET) and the leverage (1 for spot).
 */
sealed interface OrderCommand {
    data class OrderRequest(
        val pair: String,
        val side: String,
        val type: String,
        val quantity: Double,
        val price: Double? = null,
        val leverage: Int = 1,
    ) : OrderCommand
}
