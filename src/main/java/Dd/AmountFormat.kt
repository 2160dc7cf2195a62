package Dd

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The amount as a card shows it: grouped, at least 2 and at most 8 decimals, cut (not rounded) so it never
 * shows more than there is: 1234.5 gives "1,234.50", 0.123456789 gives "0.12345678".
 */
fun Double.formatAmount(): String {
    if (isNaN() || isInfinite()) return "0.00"
    val cut = BigDecimal.valueOf(this).setScale(8, RoundingMode.DOWN)
    return DecimalFormat("#,##0.00######", DecimalFormatSymbols(Locale.US)).format(cut)
}
