package formatting

import java.math.BigDecimal
import java.math.RoundingMode

/** A listed price with its pair's decimals. */
object PriceFormatter {
    /**
     * [value] with [decimals] decimals, grouped by thousands, in the lowered call shape: [rounding] (bit 2 of
     * [mask] or null means half up).
     */
    fun format(value: Double, decimals: Int, rounding: RoundingMode?, mask: Int): String {
        val mode = if (mask and 4 != 0 || rounding == null) RoundingMode.HALF_UP else rounding
        return AmountFormatter.format(BigDecimal.valueOf(value), decimals, mode)
    }
}
