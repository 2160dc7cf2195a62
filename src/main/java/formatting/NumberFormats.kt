package formatting

import java.math.BigDecimal
import java.math.RoundingMode

/** Numbers as the balance rows show them. */
object NumberFormats {
    /**
     * [value] cut to [decimals] digits after the point (bit 0 of [mask] takes 2); a null value shows as "0".
     * 1234.5678 with 2 gives "1234.56".
     */
    fun format(value: Double?, decimals: Int, mask: Int): String {
        if (value == null || value.isNaN() || value.isInfinite()) return "0"
        val scale = if (mask and 1 != 0) 2 else decimals.coerceAtLeast(0)
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.DOWN).toPlainString()
    }
}
