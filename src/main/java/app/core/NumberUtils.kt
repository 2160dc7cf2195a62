package app.core

import java.util.Locale

/** Number helpers that screens call through this object. */
object NumberUtils {
    /** [value] with exactly [decimals] digits after the point, rounded half up: 12.345, 2 gives "12.35". */
    fun formatNumber(value: Double, decimals: Int): String = String.format(Locale.US, "%.${decimals}f", value)

    /** [value], or 0.0 when it is null. */
    fun orZero(value: Double?): Double = value.toDoubleOrZero()

    /** [value] (0 when null) with exactly [decimals] digits after the point, rounded as [mode] says. */
    fun formatNumber(value: Double?, decimals: Int, mode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String =
        java.math.BigDecimal.valueOf(value ?: 0.0).setScale(decimals.coerceAtLeast(0), mode).toPlainString()

    /** [value], or 0.0 when it is null. */
    fun doubleOrZero(value: Double?): Double = value ?: 0.0

    /** [value], or 0 when null (the quick-trade sheets compare the sell balance so). */
    fun toDouble(value: Double?): Double = value ?: 0.0

    /** [value] with [decimals] digits after the point (as [formatNumber]). */
    fun format(value: Double, decimals: Int): String = formatNumber(value, decimals)

    /** [format] as lowered callers name it: a set bit 0 of [defaults] takes 2 decimals. */
    fun format(value: Double, decimals: Int, defaults: Int): String =
        formatNumber(value, if (defaults and 1 != 0) 2 else decimals)

    /** The number a typed text holds: blank or unreadable text gives 0. */
    fun parseDouble(text: String?): Double = text?.trim()?.toDoubleOrNull() ?: 0.0

    /** What a margin is divided by for [leverage]: the leverage, 1 when none (or below 1). */
    fun leverageDivisor(leverage: Int?): Double = (leverage ?: 1).coerceAtLeast(1).toDouble()

    /** [value], or 0 when it is null. */
    fun intOrZero(value: Int?): Int = value ?: 0

    /** [text] as an Int (surrounding blanks ignored); null or not a whole number gives 0. */
    fun toInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    /** A pair's decimals, 2 when unknown. */
    fun decimalsOrDefault(decimals: Int?): Int = decimals ?: 2

    /**
     * [value] cut (not rounded) to [decimals] digits, so it never exceeds [value], without grouping
     * and with trailing zeros dropped down to [minDecimals]: 12.3456, 3, 2 gives "12.345"; 5.0 gives "5.00".
     */
    fun formatFixed(value: Double, decimals: Int, minDecimals: Int): String {
        val cut = java.math.BigDecimal.valueOf(value).setScale(decimals.coerceAtLeast(0), java.math.RoundingMode.DOWN).stripTrailingZeros()
        return cut.setScale(maxOf(cut.scale(), minDecimals.coerceAtMost(decimals.coerceAtLeast(0)), 0)).toPlainString()
    }

    /** The decimals an amount may have at [precision] (a negative precision, a step of whole tens or more, allows none). */
    fun stepFor(precision: Int): Int = precision.coerceAtLeast(0)
}

/** Null-safe helpers that screens call through this object. */
object NullableUtils {
    fun orZero(value: Double?): Double = value.toDoubleOrZero()

    fun toDoubleOrZero(value: Double?): Double = value.toDoubleOrZero()

    fun toDoubleOrZero(value: Float?): Double = value?.toDouble() ?: 0.0

    fun toBooleanOrFalse(value: Boolean?): Boolean = value.toBooleanOrFalse()

    fun toIntOrZero(value: Int?): Int = value.toIntOrZero()

    fun toLongOrZero(value: Long?): Long = value.toLongOrZero()

    /** [value], or false when it is null. */
    fun orFalse(value: Boolean?): Boolean = value ?: false

    /**
     * [roundToDecimals] as lowered callers name it: bit 0 of [defaults] takes 2 decimals, and the value is
     * rounded up only when bit 1 is clear and [roundUp] is set.
     */
    fun round(value: Double?, decimals: Int, defaults: Int, roundUp: Boolean = false): Double =
        value.roundToDecimals(if (defaults and 1 != 0) 2 else decimals, defaults and 2 == 0 && roundUp)

    /**
     * [value] with at most [precision] decimals, cut towards zero when [roundDown] (a quantity must
     * not exceed what is allowed) and rounded half up otherwise; NaN and infinities stay as they are.
     */
    fun roundToPrecision(value: Double, precision: Int, roundDown: Boolean): Double {
        if (value.isNaN() || value.isInfinite()) return value
        val mode = if (roundDown) java.math.RoundingMode.DOWN else java.math.RoundingMode.HALF_UP
        return java.math.BigDecimal.valueOf(value).setScale(precision.coerceAtLeast(0), mode).toDouble()
    }
}
