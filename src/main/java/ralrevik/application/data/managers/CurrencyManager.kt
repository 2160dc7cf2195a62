package ralrevik.application.data.managers

/**
 * The user's home (fiat) currency as the quick trade screens read it: its code and sign, kept by
 * [CoinManager] ("prefCurrency", "prefCountryUnicode").
 */
class CurrencyManager private constructor() {

    /** A currency by code and sign ("INR", "₹"). */
    data class Currency(val code: String, val currencySymbol: String)

    /** The home currency (the quick trade tabs put it first). */
    val defaultCurrency: Currency
        get() = Currency(CoinManager.selectedCurrencyCode, CoinManager.getCurrencySymbol())

    fun getCurrency(): Currency = defaultCurrency

    companion object {
        private val instance = CurrencyManager()

        @JvmStatic
        fun getInstance(): CurrencyManager = instance
    }
}
