package app.trading

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The amount cut (not rounded) to [decimals] places, trailing zeros dropped but at least
 * [truncate] places kept: 1234.5678 with 2 and 2 gives "1234.56", 5.0 with 4 and 2 gives "5.00".
 * Null counts as 0.
 */
fun Double?.formatAmount(decimals: Int, truncate: Int): String {
    val places = decimals.coerceAtLeast(0)
    // Floating-point noise (0.8999999999999999 for 0.9) is rounded away before the cut.
    var value = BigDecimal.valueOf(this ?: 0.0).setScale(maxOf(places, 10), RoundingMode.HALF_UP)
        .setScale(places, RoundingMode.DOWN).stripTrailingZeros()
    val keep = truncate.coerceIn(0, places)
    if (value.scale() < keep) value = value.setScale(keep)
    return value.toPlainString()
}

/** The precision, or 0 when it is not known. */
fun Int?.orZeroInt(): Int = this ?: 0
