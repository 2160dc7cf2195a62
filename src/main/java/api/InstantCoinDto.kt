package api

import kotlinx.serialization.Serializable

/**
 * One quick trade pair's latest market figures as the price feed sends them (numbers as text,
 * any field may be missing): they update the pair's stored InstantCoin row.
 */
@Serializable
data class InstantCoinDto(
    val tradeCurrency: String? = null,
    val buyPrice: String? = null,
    val sellPrice: String? = null,
    val isNew: Boolean? = null,
    val percentDiff: String? = null,
    val volume: String? = null,
    val tradeValue: String? = null,
    val tradeRateBefore24Hours: String? = null,
    val sequence: Int? = null,
)
