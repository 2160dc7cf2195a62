package app.ui.bottomsheet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.core.NumberUtils
import app.theme.StyleLocal
import app.model.ProfitStatus

/** How a profit amount is written: [Standard] with two decimals. */
enum class ProfitTextSpec { Standard }

/** The colour of an amount with this status: positive for a profit, negative for a loss, neutral otherwise. */
@Composable
@ReadOnlyComposable
fun ProfitStatus.ProfitText(): Color = when (this) {
    ProfitStatus.RowStatusSuccess -> StyleLocal.current.colors.status.positive
    ProfitStatus.RowStatusFailed -> StyleLocal.current.colors.status.negative
    ProfitStatus.RowStatusNone, ProfitStatus.Neutral -> StyleLocal.current.colors.status.neutral
}

/** An amount in [color], with its sign when [showSign] and the period it covers: "+12.50 (7D)". */
@Composable
fun ProfitAmount(color: Color, spec: ProfitTextSpec, amount: Double, showSign: Boolean, duration: String) {
    val digits = when (spec) {
        ProfitTextSpec.Standard -> 2
    }
    val sign = if (showSign && amount > 0) "+" else ""
    Text("$sign${NumberUtils.formatNumber(amount, digits)} ($duration)", color = color, style = StyleLocal.current.typography.body)
}
