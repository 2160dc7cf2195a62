package formatting

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Amounts as the screens show them: grouped thousands and a fixed number of decimals. */
object AmountFormatter {

    fun format(amount: Double, decimals: Int = 2, rounding: RoundingMode = RoundingMode.HALF_UP): String =
        format(BigDecimal.valueOf(amount), decimals, rounding)

    /** A text that is no number shows as zero. */
    fun format(amount: String?, decimals: Int = 2, rounding: RoundingMode = RoundingMode.HALF_UP): String =
        format(amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO, decimals, rounding)

    fun format(amount: BigDecimal, decimals: Int, rounding: RoundingMode): String {
        val pattern = if (decimals > 0) "#,##0." + "0".repeat(decimals) else "#,##0"
        return DecimalFormat(pattern, DecimalFormatSymbols(Locale.US)).apply { roundingMode = rounding }
            .format(amount.setScale(decimals.coerceAtLeast(0), rounding))
    }
}
