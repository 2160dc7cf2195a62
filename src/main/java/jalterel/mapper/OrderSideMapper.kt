package jalterel.mapper

import jalterel.usecase.OrderSide
import trade.BuySellSide

/** The screen's side as the use case's requests name it. */
fun BuySellSide.toOrderSide(): OrderSide = if (this == BuySellSide.Buy) OrderSide.BUY else OrderSide.SELL
