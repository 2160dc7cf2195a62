package app.format

import java.math.BigDecimal
import java.math.RoundingMode

/** Amounts as the fee breakdown shows them. */
object Numbers {
    /**
     * [value] with [decimals] digits after the point (bit 0 of [mask] takes 2), rounded by [mode], grouped:
     * 1234.567 with 2 and DOWN gives "1,234.56".
     */
    fun format(value: Double, decimals: Int, mode: RoundingMode, mask: Int): String {
        val scale = if (mask and 1 != 0) 2 else decimals.coerceAtLeast(0)
        if (value.isNaN() || value.isInfinite()) return BigDecimal.ZERO.setScale(scale).toPlainString()
        return String.format(java.util.Locale.US, "%,.${scale}f", BigDecimal.valueOf(value).setScale(scale, mode))
    }
}
