/*
 * One order book row: display price and quantity plus a Float fraction.
 */
package app.trading.model

data class OrderBookUIInfo(
    val price: String,
    val quantity: String,
    val fraction: Float,
)
