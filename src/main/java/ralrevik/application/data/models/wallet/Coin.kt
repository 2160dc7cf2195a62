package ralrevik.application.data.models.wallet

import java.io.Serializable

/**
 * One coin (or fiat currency) of the wallet's coin list as the server describes it: its symbol and names,
 * icons, decimal places for amounts, sending rules (TDS/GST rates, fee slabs, decimal input), receive
 * address rules, and the user's favourite mark. A coin prints as its symbol.
 */
data class Coin(
    val currencySymbol: String,
    val fullName: String = currencySymbol,
    val currencySymbolForDisplay: String = currencySymbol,
    val iconSelectorNormal: String? = null,
    val iconV3Blue: String? = null,
    /** Decimal places of the smallest unit: an amount of 1 coin is 10^totalDecimalPlaces units. */
    val totalDecimalPlaces: Int = 8,
    val displayDecimalPlaces: Int = 8,
    val homeScreenBalanceDecimalPlaces: Int = 8,
    val tdsPercent: Double = 0.0,
    val gstPercent: Double = 0.0,
    val tdsDescription: String? = null,
    val tdsNote: String? = null,
    val isDecimalInSendBarAllowedInCoinMode: Boolean = true,
    val isExpressListing: Boolean = false,
    val isMultipleReceiveAddressGenerationAllowed: Boolean = false,
    val receiveAddressListScreenText: String? = null,
    private val initialFeesSlabs: List<FeeSlab>? = null,
    /** The coin's latest market data (its rate in the user's currency), when the price feed gave one. */
    var trendingCoin: TrendingCoin? = null,
    var isFavourite: Boolean = false,
) : Serializable {

    /** [isFavourite] under the name some screens use. */
    @set:JvmName("markFavourite")
    var favourite: Boolean
        get() = isFavourite
        set(value) {
            isFavourite = value
        }

    /** The network fee slabs of sending this coin, or null when it has none. */
    fun getInitialFeesSlabs(): List<FeeSlab>? = initialFeesSlabs

    override fun toString(): String = currencySymbol

    /** The market data of a coin: its rate in the user's currency. */
    data class TrendingCoin(val rate: Double? = null) : Serializable
}
