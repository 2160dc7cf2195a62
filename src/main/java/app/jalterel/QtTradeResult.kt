package app.jalterel

import jalterel.usecase.OrderSide
import jalterel.usecase.OrderType

/**
 * Every amount here is non-null, and statusCode has no default.
 */
data class QtTradeResult(
    val finalAmount: Double,
    val quantity: Double,
    val price: Double,
    val side: OrderSide,
    val type: OrderType,
    val statusCode: Int
)
