package numbers

import java.math.BigDecimal
import java.math.RoundingMode

/** This amount cut (not rounded) to [places] decimal places; a negative count keeps it as it is. */
fun BigDecimal.setDecimalPlaces(places: Int): BigDecimal =
    if (places < 0) this else setScale(places, RoundingMode.DOWN)

/**
 * This number text with [places] decimal places: cut toward negative infinity when [floor], else
 * rounded half up; text that is no number comes back as it is.
 */
fun String.truncate(places: Int, floor: Boolean = false): String {
    val value = toBigDecimalOrNull() ?: return this
    return value.setScale(places.coerceAtLeast(0), if (floor) RoundingMode.FLOOR else RoundingMode.HALF_UP).toPlainString()
}
