package app.telemetry

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Decimal arithmetic and display for coin and currency amounts. Amounts are BigDecimal (or their plain text);
 * displayed amounts have grouped thousands ("1,234.5"). Crypto amounts are cut down (never rounded up, so a
 * balance never shows more than there is); currency values are rounded half up. The Boolean of the format
 * functions keeps all [decimals] digits ("1.50"); without it trailing zeros are dropped ("1.5").
 */
object DecimalUtils {

    /** [percent] % of [value], with [scale] decimals rounded half up: 2% of 101590 with scale 0 is 2032. */
    @JvmStatic
    fun percentOf(value: BigDecimal, percent: Double, scale: Int): BigDecimal =
        value.multiply(BigDecimal.valueOf(percent)).divide(BigDecimal(100), scale, RoundingMode.HALF_UP)

    /** An amount in the coin's smallest unit as coins: 150000000 with 8 decimals is 1.5. */
    @JvmStatic
    fun fromSmallestUnit(units: BigDecimal, decimals: Int): BigDecimal =
        units.movePointLeft(decimals.coerceAtLeast(0)).stripTrailingZerosPlain()

    @JvmStatic
    fun fromSmallestUnit(units: Long, decimals: Int): BigDecimal = fromSmallestUnit(BigDecimal.valueOf(units), decimals)

    @JvmStatic
    fun fromSmallestUnit(units: String?, decimals: Int): BigDecimal = fromSmallestUnit(parse(units), decimals)

    /** [amount] × [rate], cut down to [scale] decimals. */
    @JvmStatic
    fun multiply(amount: String?, rate: BigDecimal, scale: Int): BigDecimal =
        parse(amount).multiply(rate).setScale(scale.coerceAtLeast(0), RoundingMode.DOWN)

    /** [value] with [scale] decimals, rounded half up. */
    @JvmStatic
    fun roundTo(value: BigDecimal?, scale: Int): BigDecimal =
        (value ?: BigDecimal.ZERO).setScale(scale.coerceAtLeast(0), RoundingMode.HALF_UP)

    /** [value] with [scale] decimals, cut down. */
    @JvmStatic
    fun setScale(value: BigDecimal?, scale: Int): BigDecimal =
        (value ?: BigDecimal.ZERO).setScale(scale.coerceAtLeast(0), RoundingMode.DOWN)

    /**
     * [value] cut to its stored precision [scale], then to [displayDecimals] for showing, without trailing
     * zeros: 1.234567 with 6 and 4 is 1.2345.
     */
    @JvmStatic
    fun roundForDisplay(value: BigDecimal?, scale: Int, displayDecimals: Int): BigDecimal =
        setScale(setScale(value, scale), minOf(scale, displayDecimals)).stripTrailingZerosPlain()

    /** A coin amount with at most [decimals] digits, cut down. */
    @JvmStatic
    fun formatDecimal(amount: String?, decimals: Int, keepZeros: Boolean): String =
        format(parse(amount), decimals, keepZeros, RoundingMode.DOWN)

    @JvmStatic
    fun formatDecimal(amount: String?, decimals: Int): String = formatDecimal(amount, decimals, false)

    @JvmStatic
    fun formatDecimal(amount: Double?, decimals: Int): String =
        format(BigDecimal.valueOf(amount ?: 0.0), decimals, false, RoundingMode.DOWN)

    @JvmStatic
    fun formatDecimal(amount: BigDecimal?, decimals: Int): String =
        format(amount ?: BigDecimal.ZERO, decimals, false, RoundingMode.DOWN)

    /** A coin amount for display, like [formatDecimal]. */
    @JvmStatic
    fun formatDisplay(amount: String?, decimals: Int, keepZeros: Boolean): String =
        formatDecimal(amount, decimals, keepZeros)

    /** A currency value with [decimals] digits, rounded half up. */
    @JvmStatic
    fun formatCurrency(amount: String?, decimals: Int, keepZeros: Boolean): String =
        format(parse(amount), decimals, keepZeros, RoundingMode.HALF_UP)

    @JvmStatic
    fun formatAmount(amount: String?, decimals: Int, keepZeros: Boolean): String =
        formatCurrency(amount, decimals, keepZeros)

    /** A currency value with two decimals: 1234.5 is "1,234.50". */
    @JvmStatic
    fun formatAmount(amount: Double): String = format(BigDecimal.valueOf(amount), 2, true, RoundingMode.HALF_UP)

    /**
     * A number with up to [basePrecision] decimals, cut down; with [alwaysShowTwo] it shows at least two
     * (or [basePrecision] when that is less): "12.5" with 2 and true is "12.50".
     */
    @JvmStatic
    fun format(input: String?, basePrecision: Int, alwaysShowTwo: Boolean = false): String =
        format(parse(input), basePrecision, alwaysShowTwo)

    @JvmStatic
    fun format(input: Double?, basePrecision: Int, alwaysShowTwo: Boolean = false): String =
        format(BigDecimal.valueOf(input ?: 0.0), basePrecision, alwaysShowTwo)

    @JvmStatic
    fun format(input: BigDecimal?, basePrecision: Int, alwaysShowTwo: Boolean = false): String {
        val decimals = basePrecision.coerceAtLeast(0)
        val pattern = DecimalFormat(pattern(decimals, if (alwaysShowTwo) minOf(2, decimals) else 0), SYMBOLS)
        pattern.roundingMode = RoundingMode.DOWN
        return pattern.format(input ?: BigDecimal.ZERO)
    }

    private fun format(value: BigDecimal, decimals: Int, keepZeros: Boolean, rounding: RoundingMode): String {
        val max = decimals.coerceAtLeast(0)
        val format = DecimalFormat(pattern(max, if (keepZeros) max else 0), SYMBOLS)
        format.roundingMode = rounding
        return format.format(value)
    }

    private fun pattern(maxDecimals: Int, minDecimals: Int): String =
        if (maxDecimals == 0) "#,##0" else "#,##0." + "0".repeat(minDecimals) + "#".repeat(maxDecimals - minDecimals)

    /** The number in the text; a missing or malformed text is zero. */
    private fun parse(text: String?): BigDecimal = text?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** Without trailing zeros, and 0 instead of 0E-8. */
    private fun BigDecimal.stripTrailingZerosPlain(): BigDecimal =
        if (signum() == 0) BigDecimal.ZERO else stripTrailingZeros().let { if (it.scale() < 0) it.setScale(0) else it }

    private val SYMBOLS = DecimalFormatSymbols(Locale.US)
}
