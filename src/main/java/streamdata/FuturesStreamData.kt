package streamdata

/**
 * The futures public socket's events as the futures screens read them (each carries the pair it
 * belongs to, the socket's upper-case symbol such as "BTCUSDT").
 */

/** One pair's latest figures in the all-pairs ticker map: mark and last price, 24h high/low and change. */
data class PriceInfo(
    val pairId: String,
    val markPrice: Double = 0.0,
    val lastPrice: Double = markPrice,
    val high: Double = 0.0,
    val low: Double = 0.0,
    val openPrice: Double = 0.0,
) {
    /** The price the listing shows: the mark price, or the last trade when no mark price came yet. */
    fun price(): Double = if (markPrice > 0.0) markPrice else lastPrice

    /** The change since [openPrice] (zero when none is known). */
    val priceChange: Double get() = if (openPrice > 0.0) price() - openPrice else 0.0

    /** The change since [openPrice] in percent. */
    val priceChangePercent: Double get() = if (openPrice > 0.0) priceChange / openPrice * 100 else 0.0
}

/** A "markPriceUpdate" event of the open pair: its mark price and when it was sent. */
data class MarketPrice(
    val pairId: String,
    val markPrice: Double,
    val time: Long,
)

/** A "24hrTicker" event of the open pair: last price and the 24h high and low. */
data class Ticker(
    val pairId: String,
    val lastPrice: Double,
    val high: Double,
    val low: Double,
    val time: Long,
)

/** A "depthUpdate" event: the order book's ask and bid levels, each [price, quantity]. */
data class TradeScreenContent(
    val pairId: String,
    val askLevels: List<List<Double>>,
    val bidLevels: List<List<Double>>,
)

/** An "aggTrade" event: one trade of the pair, its price, quantity and time. */
data class PairInfo(
    val pairId: String,
    val price: Double,
    val quantity: Double,
    val time: Long,
)
