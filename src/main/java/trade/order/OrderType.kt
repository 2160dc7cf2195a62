package trade.order

/** An order's side, as the trade screens' order history asks for it. */
enum class OrderType { Buy, Sell }
