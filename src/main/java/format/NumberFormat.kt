package format

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** [value] with [minDecimals] to [maxDecimals] decimals (half up); "--" when there is no value. */
fun formatNumber(value: Double?, minDecimals: Int, maxDecimals: Int): String {
    if (value == null) return "--"
    val format = DecimalFormat("0", DecimalFormatSymbols(Locale.US))
    format.minimumFractionDigits = minDecimals
    format.maximumFractionDigits = maxDecimals
    format.roundingMode = RoundingMode.HALF_UP
    return format.format(value)
}
