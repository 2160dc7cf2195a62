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
) {
    companion object {
        /** A result as the market order names its fields: [totalAmount] is the final amount, [orderType] the type. */
        operator fun invoke(totalAmount: Double, quantity: Double, price: Double, side: OrderSide, orderType: OrderType, statusCode: Int) =
            QtTradeResult(finalAmount = totalAmount, quantity = quantity, price = price, side = side, type = orderType, statusCode = statusCode)
    }
}
