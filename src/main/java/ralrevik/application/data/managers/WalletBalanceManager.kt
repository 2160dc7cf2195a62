package ralrevik.application.data.managers

import ralrevik.application.data.models.wallet.Balance

/**
 * The user's wallet balances, one [Balance] a coin symbol, as the wallet service last reported them. Every
 * instance reads the same process-wide balances.
 */
class WalletBalanceManager {

    /** The balance of [currencySymbol], or null when the wallet holds no entry for it. */
    fun getBalance(currencySymbol: String?): Balance? = Companion.getBalance(currencySymbol)

    /**
     * The available balance of the selected coin (CoinManager), in the coin's smallest units (the
     * wallet reports coin units; the coin's totalDecimalPlaces convert them, rounding down); 0
     * without one.
     */
    val appWalletBalance: Long
        get() {
            val coin = CoinManager.getSelectedCoin()
            val balance = getBalance(coin.currencySymbol)?.balance ?: return 0L
            return balance.movePointRight(coin.totalDecimalPlaces).setScale(0, java.math.RoundingMode.DOWN).toLong()
        }

    /** Replaces the balances with those the wallet service reported. */
    fun updateBalances(balances: List<Balance>) = Companion.updateBalances(balances)

    companion object {
        private val balances = LinkedHashMap<String, Balance>()
        private val instance = WalletBalanceManager()

        @JvmStatic
        fun getInstance(): WalletBalanceManager = instance

        fun getBalance(currencySymbol: String?): Balance? =
            currencySymbol?.let { symbol -> synchronized(balances) { balances[symbol.uppercase()] } }

        /** Keeps [balances] and tells the screens showing a balance (MultipleCurrencyBalanceResponse), on the main thread. */
        fun updateBalances(balances: List<Balance>) {
            synchronized(this.balances) {
                this.balances.clear()
                balances.forEach { this.balances[it.currencySymbol.uppercase()] = it }
            }
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    ralrevik.application.data.models.MessageEvent(ralrevik.application.data.remote.apimanager.MessageType.MultipleCurrencyBalanceResponse.value, balances)
                )
            }
        }
    }
}
