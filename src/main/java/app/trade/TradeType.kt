package app.trade

/** Which side the trade sheet opens on: buy / long or sell / short. */
enum class TradeType { LONG, SHORT }
