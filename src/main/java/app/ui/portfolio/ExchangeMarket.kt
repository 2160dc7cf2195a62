package app.ui.portfolio

import android.content.Context
import android.content.Intent
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.exchange.models.TradePair

/** Opens the exchange market of a coin: its pair becomes the selected one, then CoinDetailActivity shows it. */
object ExchangeMarket {
    @JvmStatic
    fun launch(coin: Coin, tradePair: TradePair, context: Context, configure: (Intent) -> Unit) {
        CoinManager.getInstance().setSelectedCoin(coin)
        TradeManager.getInstance().selectedTradePair = tradePair
        val intent = Intent(context, CoinDetailActivity::class.java)
        configure(intent)
        context.startActivity(intent)
    }
}
