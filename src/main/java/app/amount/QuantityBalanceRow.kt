package app.amount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal
import formatting.NumberFormats
import ralrevik.application.R

/**
 * The quantity field's balance line (a lowered content lambda): the coin balance that a sell spends, in the
 * quantity's decimals ([decimalPlacement].second), shown while the form is not a buy ([hasError] marks a buy,
 * whose balance sits under the amount field), a balance is known and [showBalance].
 */
class QuantityBalanceRow(
    private val hasError: Boolean,
    private val quantityBalance: Double?,
    private val showBalance: Boolean,
    private val decimalPlacement: Pair<Int, Int>,
    private val coinCode: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.composeOn {
        val style = StyleLocal.current
        AnimatedVisibility(!hasError && quantityBalance != null && showBalance) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.testTag("quantity_balance")) {
                Text(stringResource(R.string.amount_balance_label), style = style.typography.caption, color = style.colors.text.secondary)
                Text(NumberFormats.format(quantityBalance, decimalPlacement.second, 0), style = style.typography.caption)
                Text(coinCode, style = style.typography.caption)
            }
        }
    }
}
