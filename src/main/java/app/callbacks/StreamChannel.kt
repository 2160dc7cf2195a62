/*
 * Names the socket event string that each market data channel subscribes under.
 */
package app.callbacks

enum class StreamChannel constructor(val event: String) {
    ALL_CONTRACT("allContractDetails"),
    MARKET_PRICE("markPriceUpdate"),
    TICKER("24hrTicker"),
    ORDER_BOOK("depthUpdate"),
    TRADE_BOOK("aggTrade")
}
