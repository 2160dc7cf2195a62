package app.ui.sheet2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal
import app.ui.bottomsheet.ZBottomSheetNoBar
import java.math.BigDecimal
import java.math.RoundingMode

/** The coin sheet, in the lowered call shape that the settings page's dialog lambda calls. */
object CurrencySheets {

    /**
     * A coin's sheet on [sheetState]: [coinName] and the [amount] held in [currency] at [decimals] places, with
     * its two actions ([onPrimary], [onSecondary]; enabled while [enabled]). Dismissing it runs [onDismiss], or
     * hides it when there is none. A set bit 8 of [defaults] means no modifier.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    fun CoinSheet(
        enabled: Boolean,
        amount: Double,
        decimals: Int,
        currency: String,
        coinName: String,
        onPrimary: () -> Unit,
        onSecondary: () -> Unit,
        sheetState: SheetState,
        modifier: Modifier?,
        onDismiss: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val mod = if (defaults and (1 shl 8) != 0) Modifier else modifier ?: Modifier
        composer.composeOn {
            val style = StyleLocal.current
            ZBottomSheetNoBar(sheetState = sheetState, modifier = mod, onDismiss = onDismiss) {
                Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(coinName, style = style.typography.title, color = style.colors.text.primary)
                    Text(
                        BigDecimal.valueOf(amount).setScale(decimals.coerceAtLeast(0), RoundingMode.DOWN).toPlainString() + " " + currency,
                        style = style.typography.amount,
                        color = style.colors.text.primary,
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onPrimary, Modifier.weight(1f), enabled = enabled) { Text(androidx.compose.ui.res.stringResource(ralrevik.application.R.string.coin_sheet_buy)) }
                        OutlinedButton(onSecondary, Modifier.weight(1f), enabled = enabled) { Text(androidx.compose.ui.res.stringResource(ralrevik.application.R.string.coin_sheet_sell)) }
                    }
                }
            }
        }
    }
}
