package socket

import ke.BalanceUpdateData
import ke.OrderData
import ke.TradeData
import prices.PriceInfo
import streamdata.MarketPrice

/**
 * What a futures screen may hear from the sockets: the user's order, trade and account events,
 * the tickers, the mark price, and the connection's state.
 */
interface SocketCallbacks {
    fun onOrderUpdate(data: OrderData)
    fun onTickersUpdate(data: Map<String, PriceInfo>)
    fun onTradeUpdate(data: TradeData)
    fun onConnected()
    fun onAccountUpdate(data: BalanceUpdateData)
    fun onBalanceUpdate(data: MarketPrice)
    fun onReconnect()
    fun onError()
}
