package orderrequests

/**
 * A futures order as [positionactions.PositionActions] sends it: [quantity] of [pairId] on [side]
 * (BUY/SELL) of [type] (MARKET, LIMIT, STOP_MARKET) at [leverage]; [positionId] and [source]
 * ("POSITION") tie it to an open position, [takeProfit]/[stopLoss] are its trigger prices.
 */
data class PlaceOrderRequest(
    val quantity: Double,
    val side: String,
    val pairId: String,
    val type: String,
    val leverage: Int,
    val positionId: String,
    val price: Double? = null,
    val source: String,
    val takeProfit: Double?,
    val stopLoss: Double?,
) {
    /** The lowered call with a default mask: bit 6 leaves [price] at its default (null). */
    constructor(
        quantity: Double, side: String, pairId: String, type: String, leverage: Int, positionId: String,
        price: Double?, source: String, takeProfit: Double?, stopLoss: Double?, mask: Int,
    ) : this(quantity, side, pairId, type, leverage, positionId, if (mask and 64 != 0) null else price, source, takeProfit, stopLoss)
}
