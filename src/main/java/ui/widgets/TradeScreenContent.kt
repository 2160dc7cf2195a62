/*
 * Draws a pack's chart card inside a restart group on the given composer: a row of duration chips,
 * then the content chosen by progress. The Success branch maps the points to values once, and both
 * the drag detector and the drawing use them. The line and the percentage take their colour from
 * the profit status. After the group ends, the same arguments are handed to a ScreenContentLambda,
 * so recomposition can call this function again.
 */
package ui.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.bottomsheet.ProfitText
import app.ui.screen2.ScreenContentLambda
import com.ralrevik.cyravio.model.PackChartData
import me.SortingOptions
import progress.Progress
import java.util.Locale

/**
 * A pack's value chart in its lowered call shape (a restart group that [ScreenContentLambda] 1
 * re-runs): the [durationList] to pick from ([onDurationChange]), then by [progress] the line of
 * [chartData]'s points with the period's performance (a drag reports its place across the chart, 0
 * to 1, to [onChartDrag]), a failure with Retry ([onRetry]), or loading. Bit 7 of [defaults] means no
 * modifier.
 */
fun TradeScreenContent(
    progress: Progress,
    chartData: PackChartData?,
    durationList: List<SortingOptions.ChartDuration>,
    selectedDuration: SortingOptions.ChartDuration?,
    onDurationChange: (SortingOptions.ChartDuration) -> Unit,
    onChartDrag: (Float) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val group = composer.startRestartGroup(1708542925)
    // A null modifier falls back to a plain Modifier even when bit 128 is clear.
    val m = if (defaults and 128 != 0 || modifier == null) Modifier else modifier
    group.composeOn {
        Column(m.fillMaxWidth().testTag("pack_chart"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Chips compare by equality with selectedDuration, so a null selection leaves
                // every chip unselected.
                durationList.forEach { duration ->
                    FilterChip(duration == selectedDuration, { onDurationChange(duration) }, { Text(duration.label) })
                }
            }
            // Any progress other than Error or Success shows the loading text.
            when (progress) {
                Progress.Error -> Button(onClick = onRetry, modifier = Modifier.testTag("pack_chart_retry")) { Text("Retry") }
                // A Success with null chartData shows only the chips.
                Progress.Success -> if (chartData != null) {
                    val values = chartData.chartDataPoints.map { it.value }
                    val color = chartData.profitStatus.ProfitText()
                    Canvas(
                        Modifier.fillMaxWidth().height(160.dp).pointerInput(values) {
                            // With a width of 300, a drag at x = 150 reports 0.5, and positions
                            // past either edge clamp to 0 or 1; keying on values restarts the
                            // detector when the data changes.
                            detectHorizontalDragGestures { change, _ -> onChartDrag((change.position.x / size.width).coerceIn(0f, 1f)) }
                        }
                    ) {
                        // Fewer than two points would make step divide by zero, and min throws on
                        // an empty list.
                        if (values.size < 2) return@Canvas
                        val low = values.min()
                        // A flat series has span 0, so 1 is used and every point sits on the
                        // bottom edge.
                        val span = (values.max() - low).takeIf { it > 0f } ?: 1f
                        val step = size.width / (values.size - 1)
                        // For values 10, 20, 15 on a 300 by 160 canvas, low is 10, span is 10 and
                        // step is 150, which gives the points (0,160), (150,0) and (300,80).
                        fun point(i: Int) = Offset(i * step, size.height - (values[i] - low) / span * size.height)
                        for (i in 1 until values.size) drawLine(color, point(i - 1), point(i), strokeWidth = 3f)
                    }
                    // Locale.US keeps the decimal point, and the plus flag signs both directions:
                    // 3.456 gives "+3.46%" and -1.2 gives "-1.20%".
                    Text(String.format(Locale.US, "%+.2f%%", chartData.performance), color = color)
                }
                else -> Text("Loading…")
            }
        }
    }
    group.endRestartGroup()?.updateScope(
        ScreenContentLambda(progress, chartData, durationList, selectedDuration, onDurationChange, onChartDrag, onRetry, modifier, changed, defaults)
    )
}
