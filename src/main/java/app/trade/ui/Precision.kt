/*
 * Groups three integer precisions, for quantity, price and fiat, into one value-compared data
 * class.
 */
package app.trade.ui

data class Precision(
    val qtyPrecision: Int,
    val pricePrecision: Int,
    val fiatPrecision: Int,
)
