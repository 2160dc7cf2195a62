package app.core

import java.util.Locale

/** Number helpers that screens call through this object. */
object NumberUtils {
    /** [value] with exactly [decimals] digits after the point, rounded half up: 12.345, 2 gives "12.35". */
    fun formatNumber(value: Double, decimals: Int): String = String.format(Locale.US, "%.${decimals}f", value)

    /** [value], or 0.0 when it is null. */
    fun orZero(value: Double?): Double = value.toDoubleOrZero()
}

/** Null-safe helpers that screens call through this object. */
object NullableUtils {
    fun orZero(value: Double?): Double = value.toDoubleOrZero()

    fun toDoubleOrZero(value: Double?): Double = value.toDoubleOrZero()
}
