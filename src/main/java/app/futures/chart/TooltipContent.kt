package app.futures.chart

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.model.ProfitStatus
import app.theme.StyleLocal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The chart crosshair's tooltip: the point's [date] and its [percentage] change, coloured by its
 * [profitStatus] (gain, loss or neither).
 */
@Composable
fun TooltipContent(date: Long, percentage: Double, profitStatus: ProfitStatus, modifier: Modifier = Modifier) {
    val colors = StyleLocal.current.colors.status
    val color = when (profitStatus) {
        ProfitStatus.RowStatusSuccess -> colors.positive
        ProfitStatus.RowStatusFailed -> colors.negative
        ProfitStatus.RowStatusNone, ProfitStatus.Neutral -> colors.neutral
    }
    Column(modifier) {
        Text(text = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date(date)))
        Text(text = String.format(Locale.US, "%+.2f%%", percentage), color = color)
    }
}

/** [TooltipContent] in its lowered call shape (bit 3 of [default]: no modifier given). */
@JvmName("TooltipContentLowered")
fun TooltipContent(
    date: Long, percentage: Double, profitStatus: ProfitStatus, modifier: Modifier?, composer: Composer, changed: Int, default: Int,
) {
    composer.composeOn {
        TooltipContent(date, percentage, profitStatus, if (default and 8 != 0 || modifier == null) Modifier else modifier)
    }
}
