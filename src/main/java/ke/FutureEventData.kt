// The payloads of the futures private stream's events (app.callbacks.EventRegistry decodes each
// event's "data" object into one of these with the default Json, so every key the server sends
// must be declared here). Prices and amounts are in the pair's quote asset.
package ke

import kotlinx.serialization.Serializable

/** An order as the "newOrder", "orderFilled", "orderPartiallyFilled", "orderFailed" and "orderCancelled" events send it. */
@Serializable
data class OrderData(
    val orderId: String,
    val pair: String,
    val side: String,
    val type: String,
    val price: Double,
    val quantity: Double,
    val filledQuantity: Double = 0.0,
    val status: String,
    val time: Long,
)

/** An open position as "newPosition", "updatePosition" and "closePosition" send it. */
@Serializable
data class PositionData(
    val positionId: String,
    val pair: String,
    val side: String,
    val entryPrice: Double,
    val quantity: Double,
    val leverage: Int,
    val margin: Double,
)

/** One fill ("newTrade"). */
@Serializable
data class TradeData(
    val tradeId: String,
    val orderId: String,
    val pair: String,
    val side: String,
    val price: Double,
    val quantity: Double,
    val time: Long,
)

/** The futures wallet's new balance of one asset ("balanceUpdate"). */
@Serializable
data class BalanceUpdateData(
    val asset: String,
    val balance: Double,
)

/** The margin ratio of a position came near liquidation ("marginCallAlert"). */
@Serializable
data class MarginAlertData(
    val pair: String,
    val marginRatio: Double,
    val message: String,
)

/** A position was liquidated ("liquidationAlert"). */
@Serializable
data class LiquidationAlertData(
    val pair: String,
    val liquidationPrice: Double,
    val markPrice: Double,
    val message: String,
)
