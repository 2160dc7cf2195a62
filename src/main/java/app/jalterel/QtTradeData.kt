/*
 * Trade figures for one order, each amount nullable; the status code defaults to 200.
 */
package app.jalterel

data class QtTradeData(
    val orderId: Long,
    val price: Double?,
    val quantity: Double?,
    val tradeValue: Double?,
    val fees: Double?,
    val tdsValue: Double?,
    val totalAmount: Double?,
    val statusCode: Int = 200
)
