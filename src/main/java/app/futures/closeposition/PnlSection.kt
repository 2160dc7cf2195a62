package app.futures.closeposition

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.adapter.composeOn
import java.util.Locale

/**
 * A position's unrealised PnL in its lowered call shape: (mark - entry) x quantity, and that as a
 * percentage of the entry value, green for a gain and red for a loss. Bit 1 of [default] leaves
 * [modifier] at its default.
 */
@Suppress("UNUSED_PARAMETER")
fun PnlSection(priceData: PriceData, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    composer.composeOn {
        val pnl = (priceData.markPrice - priceData.entryPrice) * priceData.quantity
        val entryValue = priceData.entryPrice * priceData.quantity
        val percent = if (entryValue == 0.0) 0.0 else pnl / entryValue * 100
        val colour = if (pnl < 0) Color(0xFFE53935) else Color(0xFF2E7D32)
        Column(if (default and 2 != 0) Modifier else modifier ?: Modifier) {
            Text("PnL", style = MaterialTheme.typography.labelMedium)
            Text(String.format(Locale.US, "%+.2f (%+.2f%%)", pnl, percent), color = colour)
        }
    }
