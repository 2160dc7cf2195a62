package streamdata

import kotlinx.serialization.Serializable
import prices.PriceInfo

/**
 * The futures public socket's events as the futures screens read them (each carries the pair it
 * belongs to, the socket's upper-case symbol such as "BTCUSDT").
 */

/** A "markPriceUpdate" event of the open pair: its mark price and when it was sent. */
@Serializable
data class MarketPrice(
    val pairId: String,
    val markPrice: Double,
    val time: Long,
)

/** A "24hrTicker" event of the open pair: last price and the 24h high and low. */
@Serializable
data class Ticker(
    val pairId: String,
    val lastPrice: Double,
    val high: Double,
    val low: Double,
    val time: Long,
) {
    /** The last trade's price, as the order form reads it. */
    val price: Double get() = lastPrice
}

/** A "depthUpdate" event: the order book's ask and bid levels, each [price, quantity]. */
@Serializable
data class TradeScreenContent(
    val pairId: String,
    val askLevels: List<List<Double>>,
    val bidLevels: List<List<Double>>,
)

/** An "aggTrade" event: one trade of the pair, its price, quantity and time. */
@Serializable
data class PairInfo(
    val pairId: String,
    val price: Double,
    val quantity: Double,
    val time: Long,
)
