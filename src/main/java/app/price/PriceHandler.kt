package app.price

import ralrevik.application.ui.exchange.TradeManager

/** The pair whose prices quick trade follows: its coin ([base]) and quote currency; null when none is chosen. */
class PriceHandler(val base: String?, val quote: String?) {
    companion object {
        /** The pair selected for trading in the app (TradeManager's selected coin). */
        fun ofSelectedPair(): PriceHandler {
            val pair = TradeManager.getInstance().selectedCoin
            return PriceHandler(pair?.tradeCurrency, pair?.quoteCurrency)
        }
    }
}
