package app.locals

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * How amounts show below a screen: the currency symbol they carry and whether they are hidden
 * (the packs' "hide amounts" eye), provided through [LocalCurrency].
 */
data class CurrencyDisplay(val symbol: String = "₹", val isHidden: Boolean = false) {
    /** [value] with the symbol and two decimals, or stars while amounts are hidden. */
    fun format(value: Double): String =
        if (isHidden) "$symbol ****" else symbol + String.format(java.util.Locale.US, "%,.2f", value)
}

/** The amounts' display of the enclosing screen (the packs screens provide it). */
val LocalCurrency = staticCompositionLocalOf { CurrencyDisplay() }
