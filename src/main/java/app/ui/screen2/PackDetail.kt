/*
 * Describes a pack's detail screen and draws it. TooltipContent carries the pack's load state, the
 * pack and the holding, and FormUiState holds the scroll position. PackDetail stacks the header,
 * the load result, PackChart, the coin weights, the holding and the buy and sell buttons. While
 * the chart reports a drag, page scrolling pauses. A second PackDetail overload fills in the
 * default modifier from a bit flag and composes the first.
 */
package app.ui.screen2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.futures.chart.PackChartView
import app.model.ProfitStatus
import me.SortingOptions
import packs.MyPackItem
import packs.PackItem
import progress.Progress

/**
 * A pack's detail as its screen shows it: the load state, the pack (value, return, minimum and
 * coins), the user's holding of it (null when none or a guest) and whether amounts show.
 */
data class TooltipContent(
    val progress: Progress = Progress.Idle,
    val pack: PackItem? = null,
    val holding: MyPackItem? = null,
    val errorMessage: String = "",
    val showAmount: Boolean = true,
)

/** The pack detail screen's UI-only state: its scroll position. */
class FormUiState(val scrollState: ScrollState)

/**
 * The rupee amount is masked when hidden. For example, 1234.5 becomes "₹1,234.50" when shown and
 * "₹ ****" when hidden.
 */
private fun money(v: Double, shown: Boolean) =
    if (shown) "₹" + String.format(java.util.Locale.US, "%,.2f", v) else "₹ ****"

/**
 * A pack's detail: its unit value and return, the value chart over the chosen duration, the coins
 * it holds with their weights, the user's holding (its click opens the overview) and buy / sell.
 */
@Composable
fun PackDetail(
    packName: String,
    uiState: TooltipContent,
    chartUiState: ChartState,
    navigateToBuy: () -> Unit,
    navigateToSell: () -> Unit,
    navigateToOrderDetail: () -> Unit,
    reloadDetail: () -> Unit,
    reloadChart: () -> Unit,
    onBackClick: () -> Unit,
    onChartDurationChange: (SortingOptions.ChartDuration) -> Unit,
    onAmountVisibilityChange: (Boolean) -> Unit,
    screenState: FormUiState,
    modifier: Modifier = Modifier,
) {
    // The page stops scrolling while the chart's crosshair is dragged.
    var chartDragging by remember { mutableStateOf(false) }
    // Scrolling is turned off while chartDragging is true, so vertical drags on the chart do not
    // also move the page.
    Column(modifier.fillMaxSize().verticalScroll(screenState.scrollState, enabled = !chartDragging).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onBackClick) { Text("Back") }
            // The callback receives the opposite of the current flag. The change only appears on
            // screen once the caller updates uiState.
            TextButton(onClick = { onAmountVisibilityChange(!uiState.showAmount) }) {
                Text(if (uiState.showAmount) "Hide amounts" else "Show amounts")
            }
        }
        // Until the pack loads, the title falls back to the packName passed in.
        Text(uiState.pack?.name ?: packName, style = MaterialTheme.typography.titleLarge)
        // Idle and any other state that is neither Error nor Success show "Loading…".
        when (uiState.progress) {
            Progress.Error -> {
                Text(uiState.errorMessage.ifEmpty { "Could not load the pack" })
                Button(onClick = reloadDetail) { Text("Retry") }
            }
            // If the state is Success but pack is null, nothing is shown in this section.
            Progress.Success -> uiState.pack?.let { pack ->
                Text(pack.description, style = MaterialTheme.typography.bodyMedium)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // NAV and minimum investment pass true, so they stay visible even when
                    // showAmount hides the holding.
                    Text("NAV " + money(pack.nav, true))
                    Text(String.format(java.util.Locale.US, "%+.2f%% since launch", pack.returns))
                }
                Text("Minimum investment " + money(pack.minAmount, true), style = MaterialTheme.typography.bodySmall)
            }
            else -> Text("Loading…")
        }

        // The trailing lambda stores each drag start and end the chart reports, which locks or
        // unlocks the page scroll above.
        PackChart(chartUiState, reloadChart, onChartDurationChange) { chartDragging = it }

        // The composition heading appears only when the pack has at least one coin.
        uiState.pack?.takeIf { it.coins.isNotEmpty() }?.let { pack ->
            Text("Composition", style = MaterialTheme.typography.titleMedium)
            pack.coins.forEach { coin ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(coin.coin)
                    // For example, a weight of 12.34 prints as "12.3%".
                    Text(String.format(java.util.Locale.US, "%.1f%%", coin.weight))
                }
            }
        }

        // As with the sell button, only a holding with more than zero units is shown.
        uiState.holding?.takeIf { it.units > 0 }?.let { holding ->
            OutlinedButton(onClick = navigateToOrderDetail, modifier = Modifier.fillMaxWidth().testTag("holding")) {
                Text("Your holding " + money(holding.currentValue, uiState.showAmount))
            }
        }

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Buy stays disabled until the pack has loaded.
            Button(onClick = navigateToBuy, enabled = uiState.pack != null, modifier = Modifier.weight(1f).testTag("buy_now")) { Text("Buy now") }
            // A missing holding counts as 0.0 units, so the sell button is left out.
            if ((uiState.holding?.units ?: 0.0) > 0) {
                OutlinedButton(onClick = navigateToSell, modifier = Modifier.weight(1f).testTag("sell_now")) { Text("Sell now") }
            }
        }
    }
}

/**
 * The value chart: the durations to pick from, the period's performance, then the points in the
 * first commit's PackChartView (its crosshair drags are reported to [onChartDrag]).
 */
@Composable
private fun PackChart(
    chart: ChartState,
    reloadChart: () -> Unit,
    onChartDurationChange: (SortingOptions.ChartDuration) -> Unit,
    onChartDrag: (Boolean) -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // A chip is marked selected when its duration equals selectedChartDuration; any number of
        // chips can be shown.
        chart.durationList.forEach { duration ->
            FilterChip(
                selected = duration == chart.selectedChartDuration,
                onClick = { onChartDurationChange(duration) },
                label = { Text(duration.label) },
                modifier = Modifier.testTag("duration_${duration.id}"),
            )
        }
    }
    // Copying to a local val allows the null check below to smart-cast it.
    val data = chart.chartData
    when {
        // An error takes priority over any chart data still held from an earlier load.
        chart.chartProgress == Progress.Error -> {
            Text(chart.error ?: "Could not load the chart")
            Button(onClick = reloadChart) { Text("Retry") }
        }
        // A chart that loaded with no points also shows the loading text.
        data == null || data.chartDataPoints.isEmpty() -> Text("Loading chart…")
        else -> {
            // Success and failure each get a fixed colour; None and Neutral share gray.
            val colour = when (data.profitStatus) {
                ProfitStatus.RowStatusSuccess -> Color(0xFF1B9E5A)
                ProfitStatus.RowStatusFailed -> Color(0xFFD84343)
                ProfitStatus.RowStatusNone, ProfitStatus.Neutral -> Color.Gray
            }
            // For example, a performance of -1.5 reads "-1.50% in this period", in the status
            // colour.
            Text(String.format(java.util.Locale.US, "%+.2f%% in this period", data.performance), color = colour, modifier = Modifier.testTag("chart_performance"))
            PackChartView(
                data = data.chartDataPoints,
                profitStatus = data.profitStatus,
                onChartDrag = onChartDrag,
                modifier = Modifier.fillMaxWidth().height(220.dp).testTag("pack_chart"),
            )
        }
    }
}

/** PackDetail as the shrunk code calls it (bit 12 of [defaults]: no modifier given). */
@JvmName("PackDetailLowered")
internal fun PackDetail(
    packName: String,
    uiState: TooltipContent,
    chartUiState: ChartState,
    navigateToBuy: () -> Unit,
    navigateToSell: () -> Unit,
    navigateToOrderDetail: () -> Unit,
    reloadDetail: () -> Unit,
    reloadChart: () -> Unit,
    onBackClick: () -> Unit,
    onChartDurationChange: (SortingOptions.ChartDuration) -> Unit,
    onAmountVisibilityChange: (Boolean) -> Unit,
    screenState: FormUiState,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    // Bit 12 is the value 4096; when it is set, or the modifier is null, the default Modifier is
    // used.
    val m = if (defaults and (1 shl 12) != 0) Modifier else modifier ?: Modifier
    composer.composeOn {
        // The arguments are passed in the same order to the composable overload above.
        PackDetail(
            packName, uiState, chartUiState, navigateToBuy, navigateToSell, navigateToOrderDetail, reloadDetail,
            reloadChart, onBackClick, onChartDurationChange, onAmountVisibilityChange, screenState, m,
        )
    }
}
