package jalterel.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One quick-trade pair as the pair endpoints send it (the row of the InstantCoin table): ids and
 * names, decimals and trade limits. Absent keys decode as null.
 */
@Serializable
@SerialName("com.ralrevik.core.feature.jalteRel.response.InstantCoin")
data class InstantCoin(
    val pairId: Long? = null,
    val tradePairName: String? = null,
    val tradeCurrency: String? = null,
    val quoteCurrency: String? = null,
    val currencyName: String? = null,
    val isCryptoToCrypto: Boolean? = null,
    val isOTCTradeEnabled: Boolean? = null,
    val iconSelectorNormal: String? = null,
    val denominationCurrencyDisplayDecimalPlaces: Int? = null,
    val tradeCurrencyDisplayDecimalPlaces: Int? = null,
    val minimumTradeAmount: Double? = null,
    val maximumTradeAmount: Double? = null,
    val minSellQuantity: Double? = null,
)
