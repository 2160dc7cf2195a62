package selection

import ralrevik.application.data.managers.CoinManager
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

/**
 * The quick trade coin the user picked: it becomes [TradeManager]'s selected quick trade pair and
 * its coin [CoinManager]'s selected coin, which the trade, chart and send/receive screens read.
 */
object SelectedCoinStore {

    /** The last coin picked, or null. */
    @Volatile
    var selected: InstantTradeCoin? = null
        private set

    fun select(coin: InstantTradeCoin) {
        selected = coin
        TradeManager.getInstance().instantTradePairs
            .firstOrNull { it.tradeCurrency == coin.currency && it.quoteCurrency == coin.quoteCurrency }
            ?.let { TradeManager.getInstance().setSelectedCoin(it) }
        CoinManager.coinList?.coinArrayList?.firstOrNull { it.currencySymbol == coin.currency }
            ?.let { CoinManager.setSelectedCoin(it) }
    }
}
