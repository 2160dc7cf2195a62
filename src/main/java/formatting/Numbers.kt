package formatting

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/** Amounts written for the user's locale. */
object Numbers {
    /**
     * The size of [value] (callers write its sign themselves) with [decimals] decimals, rounded by
     * [mode], grouped and punctuated for [locale].
     */
    fun formatAmount(value: Double, locale: Locale, mode: RoundingMode, decimals: Int): String {
        val format = NumberFormat.getNumberInstance(locale)
        format.minimumFractionDigits = decimals
        format.maximumFractionDigits = decimals
        format.roundingMode = mode
        return format.format(BigDecimal.valueOf(value).abs().setScale(decimals, mode))
    }
}
