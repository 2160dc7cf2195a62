package prices

import kotlinx.serialization.Serializable

/** One pair's latest figures in the all-pairs ticker map: mark and last price, 24h high/low and change. */
@Serializable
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

    /** The last trade price (the order sheets read it by call). */
    fun lastPrice(): Double = lastPrice

    /** The change since [openPrice] (zero when none is known). */
    val priceChange: Double get() = if (openPrice > 0.0) price() - openPrice else 0.0

    /** The change since [openPrice] in percent. */
    val priceChangePercent: Double get() = if (openPrice > 0.0) priceChange / openPrice * 100 else 0.0
}
