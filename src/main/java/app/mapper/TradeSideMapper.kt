package app.mapper

import jalterel.mapper.toOrderSide
import jalterel.usecase.OrderSide
import trade.BuySellSide

/** The screen's side as the order preview's requests name it. */
fun BuySellSide.toTradeSide(): OrderSide = toOrderSide()
