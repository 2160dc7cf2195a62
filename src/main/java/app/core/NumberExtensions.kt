package app.core

/** Zero for a missing number, and numbers read from text that may be missing or malformed (0.0 then). */

fun Double?.orZero(): Double = this ?: 0.0

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

/** The same as [orZero], for code that reads it as a property. */
val Double?.orZero: Double get() = this ?: 0.0

/** [value], or 0.0 when it is null. */
@JvmName("orZeroOf")
fun orZero(value: Double?): Double = value ?: 0.0

/** The number in the text, or 0.0 when the text is null or no number. */
fun String?.toDoubleOrZero(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0

/** [value], or 0.0 when it is null. */
@JvmName("toDoubleOrZeroOf")
fun toDoubleOrZero(value: Double?): Double = value ?: 0.0

/** The number in [text], or 0.0 when it is null or no number. */
@JvmName("toDoubleOrZeroOfText")
fun toDoubleOrZero(text: String?): Double = text.toDoubleOrZero()

/** The value rounded half up to [truncate] decimals, as amounts are compared on the trade screens. */
fun Double.roundToDecimalsDefault(truncate: Int = 2): Double =
    java.math.BigDecimal.valueOf(this).setScale(truncate.coerceAtLeast(0), java.math.RoundingMode.HALF_UP).toDouble()

/** A pair's display scale (decimal places); 2 when the pair gives none. */
fun Int?.toScale(): Int = this ?: 2
