package util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Price and quantity texts of the futures order book and trades: the value with exactly the
 * pair's number of decimals (rounded half-up, no grouping); a missing value reads as zero.
 */
fun Double?.formatPrice(decimals: Int): String = fixed(this ?: 0.0, decimals)

/** As [formatPrice], with the pair's quantity decimals. */
fun Double?.formatQuantity(decimals: Int): String = fixed(this ?: 0.0, decimals)

private fun fixed(value: Double, decimals: Int): String =
    if (value.isNaN() || value.isInfinite()) "0"
    else BigDecimal.valueOf(value).setScale(decimals.coerceAtLeast(0), RoundingMode.HALF_UP).toPlainString()
