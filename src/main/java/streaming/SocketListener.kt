package streaming

import streamdata.MarketPrice
import streamdata.PairInfo
import prices.PriceInfo
import streamdata.Ticker
import streamdata.TradeScreenContent

/**
 * What the futures [SocketManager] tells its listeners: the public socket opened, closed or
 * failed, and each parsed event of the channels listened to.
 */
interface SocketListener {
    /** Every pair's latest figures, keyed by pair id, after a "markPriceUpdate" or "24hrTicker". */
    fun onTickerUpdate(payload: Map<String, PriceInfo>)

    /** A "markPriceUpdate" event. */
    fun onOrderBookUpdate(payload: MarketPrice)

    /** A "24hrTicker" event. */
    fun onTradeUpdate(payload: Ticker)

    /** A "depthUpdate" event. */
    fun onDepthUpdate(payload: TradeScreenContent)

    /** An "aggTrade" event. */
    fun onPairInfoUpdate(payload: PairInfo)

    fun onSocketConnected()

    fun onSocketDisconnected()

    fun onError()
}
