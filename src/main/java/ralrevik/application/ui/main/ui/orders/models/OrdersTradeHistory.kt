/*
 * Immutable record of one executed trade, holding its ids, currency pair, side, price, quantity,
 * amount and fee values, with monetary fields kept as BigDecimal.
 */
package ralrevik.application.ui.main.ui.orders.models

import java.math.BigDecimal

/**
 * Data-class equality compares BigDecimal fields by scale too, so prices 1.0 and 1.00 make unequal
 * records.
 */
data class OrdersTradeHistory(
    val tradeId: Long,
    val orderId: Long,
    val tradeDate: String,
    val fromCurrency: String,
    val toCurrency: String,
    val side: String,
    val executedPrice: BigDecimal,
    val filledQuantity: BigDecimal,
    val filledAmount: BigDecimal,
    val tds: BigDecimal,
    val gst: BigDecimal,
    val makerFees: BigDecimal,
    val takerFees: BigDecimal,
    val intradayFees: BigDecimal,
    val totalFees: BigDecimal,
    val totalAmount: BigDecimal,
    val source: String
)
