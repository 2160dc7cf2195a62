package ralrevik.application.ui.exchange.models

import java.io.Serializable

/**
 * One of the user's exchange orders of a pair, as the orders call returns it: [tradeType] is the
 * side ("buy" or "sell"), [orderType] the kind ("limit", "market"), [volume] the amount ordered and
 * [filledVolume] the part traded so far, [status] "pending" (open), "filled" or "cancelled", [time]
 * when it was placed (epoch millis).
 */
data class MyOrder(
    val orderId: String = "",
    val tradePair: String = "",
    val tradeType: String? = null,
    val orderType: String? = null,
    val price: Double = 0.0,
    val volume: Double = 0.0,
    val filledVolume: Double = 0.0,
    val status: String = "",
    val time: Long = 0L,
) : Serializable {
    /** The amount ordered at the price, in the pair's denomination currency. */
    val total: Double get() = price * volume

    val isBuy: Boolean get() = tradeType.equals("buy", ignoreCase = true)
}
