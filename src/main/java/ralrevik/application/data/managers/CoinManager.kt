package ralrevik.application.data.managers

import prefs.PreferenceStore
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.models.wallet.CoinList
import ralrevik.application.data.models.wallet.FeesConfig
import ralrevik.application.ui.main.ui.instant.models.CoinSetting

/**
 * The coin cache: the wallet's coin list and coin settings as the server last gave them, the coin the user
 * works with (selected coin), and the user's fiat currency (the "prefCurrency" and "prefCountryUnicode"
 * settings). Favourites are the symbols kept in the "pref_fav_coins" setting.
 */
object CoinManager {

    @JvmStatic
    fun getInstance(): CoinManager = this

    /** The coin list, null until the server's list has been stored here. */
    @get:JvmName("coinList")
    @set:JvmName("coinList")
    var coinList: CoinList? = null

    /** The coin settings, null until the server's settings have been stored here. */
    @get:JvmName("coinSettings")
    @set:JvmName("coinSettings")
    var coinSettings: List<CoinSetting>? = null

    fun getCoinList(): CoinList? = coinList

    fun getCoinSettings(): List<CoinSetting>? = coinSettings

    private var selected: Coin? = null

    /** The selected coin; before a coin is selected, the user's currency. */
    @get:JvmName("selectedCoin")
    @set:JvmName("selectedCoin")
    var selectedCoin: Coin
        get() = selected ?: defaultCurrency
        set(value) {
            selected = value
        }

    @JvmStatic
    fun getSelectedCoin(): Coin = selectedCoin

    /** Selects [coin]; null keeps the current selection. */
    @JvmStatic
    fun setSelectedCoin(coin: Coin?) {
        if (coin != null) selected = coin
    }

    @JvmStatic
    fun getSelectedCoinSymbol(): String = selectedCoin.currencySymbol

    @JvmStatic
    fun getSelectedCoinName(): String = selectedCoin.fullName

    /** The selected coin's symbol, as the analytics events name the coin. */
    @JvmStatic
    fun getCoin(): String = getSelectedCoinSymbol()

    /** Puts [coin] in place of the listed coin with its symbol (and of the selected coin, if that is the one). */
    @JvmStatic
    fun updateCoin(coin: Coin) {
        coinList?.coinArrayList?.let { coins ->
            val index = coins.indexOfFirst { it.currencySymbol == coin.currencySymbol }
            if (index >= 0) coins[index] = coin
        }
        if (selected?.currencySymbol == coin.currencySymbol) selected = coin
    }

    /** Whether the user marked [currencySymbol] as a favourite. */
    @JvmStatic
    fun isFavourite(currencySymbol: String?): Boolean =
        currencySymbol != null &&
            PreferenceStore.prefs.getStringSet("pref_fav_coins", emptySet())?.contains(currencySymbol) == true

    /** The code of the user's fiat currency ("INR"). */
    @get:JvmName("selectedCurrencyCode")
    val selectedCurrencyCode: String
        get() = PreferenceStore.getString("prefCurrency").ifEmpty { DEFAULT_CURRENCY }

    @JvmStatic
    fun getSelectedCurrency(): String = selectedCurrencyCode

    /** The sign of the user's fiat currency ("₹"), or its code when no sign is stored. */
    @JvmStatic
    fun getCurrencySymbol(): String = PreferenceStore.getString("prefCountryUnicode").ifEmpty { selectedCurrencyCode }

    /** The user's fiat currency as a listed coin, or a plain coin of that code while it is not listed. */
    @get:JvmName("defaultCurrency")
    val defaultCurrency: Coin
        get() {
            val code = selectedCurrencyCode
            return coinList?.coinArrayList?.firstOrNull { it.currencySymbol.equals(code, ignoreCase = true) }
                ?: Coin(code, FIAT_DECIMAL_PLACES)
        }

    /** The currency that balances are valued in: the user's fiat currency. */
    @get:JvmName("baseCurrency")
    val baseCurrency: Coin
        get() = defaultCurrency

    @JvmStatic
    fun getCurrency(): Coin = defaultCurrency

    /** The initial network fee slabs of sending the selected coin. */
    @JvmStatic
    fun getFeesConfig(): FeesConfig = FeesConfig(selectedCoin.getInitialFeesSlabs().orEmpty())

    /** The currency the selected coin's fees are paid in. */
    @JvmStatic
    fun getFeeCurrency(): String = selectedCoin.currencySymbolForDisplay

    private const val DEFAULT_CURRENCY = "INR"
    private const val FIAT_DECIMAL_PLACES = 2
}
