/*
 * Feeds raw channel messages through CallbackDispatcher into a SocketManager's listener and checks
 * what arrives parsed. The manager points at an unreachable local port and is never connected
 * here, so only messages handed to the dispatcher reach the listener.
 */
package app.callbacks

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prices.PriceInfo
import streamdata.MarketPrice
import streamdata.PairInfo
import streamdata.Ticker
import streamdata.TradeScreenContent
import streaming.SocketListener
import streaming.SocketManager

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherSocketTest {

    @Test
    fun aChannelsMessageReachesEveryListenerParsed() {
        val marks = mutableListOf<MarketPrice>()
        val tickers = mutableListOf<Map<String, PriceInfo>>()
        val manager = SocketManager("ws://127.0.0.1:1/")
        manager.listeners += object : SocketListener {
            override fun onTickerUpdate(payload: Map<String, PriceInfo>) { tickers += payload }
            override fun onOrderBookUpdate(payload: MarketPrice) { marks += payload }
            override fun onTradeUpdate(payload: Ticker) {}
            override fun onDepthUpdate(payload: TradeScreenContent) {}
            override fun onPairInfoUpdate(payload: PairInfo) {}
            override fun onSocketConnected() {}
            override fun onSocketDisconnected() {}
            override fun onError() {}
        }

        CallbackDispatcher(0, StreamChannel.MARKET_PRICE, manager)(listOf("""{"pairId":"BTCUSDT","markPrice":101.5,"time":7}"""))
        // The message that is not JSON adds nothing: marks is expected to hold only the first
        // price.
        CallbackDispatcher(0, StreamChannel.MARKET_PRICE, manager)(listOf("not json"))
        // ALL_CONTRACT carries a map from pair to price entry, delivered to onTickerUpdate as one
        // map.
        CallbackDispatcher(0, StreamChannel.ALL_CONTRACT, manager)(listOf("""{"ETHUSDT":{"pairId":"ETHUSDT","markPrice":20.0}}"""))

        assertEquals(listOf(MarketPrice("BTCUSDT", 101.5, 7)), marks)
        assertEquals(20.0, tickers.single()["ETHUSDT"]!!.price(), 0.0)
    }
}
