package numberformat

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/** The number with thousands separators and two decimals ("12,345.60"); null counts as 0. */
fun Double?.formatNumber(): String = String.format(Locale.US, "%,.2f", this ?: 0.0)

/** The amount with at most two decimals, trailing zeros dropped ("1250.5", "100"); null counts as 0. */
fun Double?.formatAmount(): String =
    BigDecimal.valueOf(this ?: 0.0).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
