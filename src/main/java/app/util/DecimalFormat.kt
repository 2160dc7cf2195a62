package app.util

import java.math.BigDecimal

/** The number in plain notation, without trailing zeros ("0.25", "1", "12.5"). */
fun Double.formatDecimal(): String = BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()
