package formatting

import android.content.Context
import androidx.compose.ui.graphics.Color
import app.colors.ThemeColors
import kotlinx.coroutines.CoroutineScope
import java.text.NumberFormat

/**
 * Formats the futures wallet's amounts in the device's locale (two decimals, then the coin; a
 * masked value while amounts are hidden) and colours profit and loss with the theme's trade
 * colours ([colors]). [scope] is the screen's, for work the wallet runs with its formatter.
 */
class CurrencyFormatter(
    private val colors: ThemeColors,
    val scope: CoroutineScope,
    context: Context,
) {
    private val number = NumberFormat.getNumberInstance(context.resources.configuration.locales[0]).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    /** [value] with [coin] ("1,234.50 USDT"), or "****" when [hidden]. */
    fun format(value: Double, coin: String, hidden: Boolean = false): String =
        if (hidden) "**** $coin" else "${number.format(value)} $coin"

    /** The colour of a profit ([value] > 0), a loss (< 0) or neither. */
    fun color(value: Double): Color = when {
        value > 0 -> colors.trade.bid
        value < 0 -> colors.trade.ask
        else -> colors.text.primary
    }
}
