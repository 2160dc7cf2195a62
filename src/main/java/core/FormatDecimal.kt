package core

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * [value] with [decimalPlaces] decimals, rounded by [roundingMode] (java.math.BigDecimal's
 * ROUND_* number: 0 up, 1 down, 2 ceiling, 3 floor, 4 half up, ...), as plain text.
 */
fun formatDecimal(value: Double, decimalPlaces: Int, roundingMode: Int): String {
    if (value.isNaN() || value.isInfinite()) return ""
    return BigDecimal.valueOf(value)
        .setScale(decimalPlaces.coerceAtLeast(0), RoundingMode.valueOf(roundingMode))
        .toPlainString()
}
