/*
 * Draws a pack's detail inside a Compose restart group. It shows the load state with retry, the
 * pack's name, description, NAV and return, a chart drawn by ui.widgets.TradeScreenContent, and a
 * holding button. When the group has to restart, ScreenContentLambda is registered with every
 * argument so the same call can run again.
 */
package app.ui.screen2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import me.SortingOptions
import progress.Progress
import ui.widgets.TradeScreenContent
import java.util.Locale

/**
 * The pack detail's body in its lowered call shape (a restart group that [ScreenContentLambda] 0
 * re-runs): the pack of [uiState] (its failure with Retry, [onRetry]), its value chart of
 * [chartUiState] (Retry: [onChartRetry]; a duration: [onChartDurationChange]) and the user's holding
 * ([onMyPackClick]), scrolled by [screenState]. Bit 7 of [defaults] means no modifier.
 */
fun FormScreen(
    uiState: TooltipContent,
    chartUiState: ChartState,
    screenState: FormUiState,
    onRetry: () -> Unit,
    onChartRetry: () -> Unit,
    onMyPackClick: () -> Unit,
    onChartDurationChange: (SortingOptions.ChartDuration) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // The fixed key identifies this group in the composition; endRestartGroup below closes it.
    val group = composer.startRestartGroup(-2035563245)
    // Bit 7 (128) of defaults, or a null modifier, falls back to a plain Modifier. For example,
    // defaults 128 ignores any modifier passed in.
    val m = if (defaults and 128 != 0 || modifier == null) Modifier else modifier
    group.composeOn {
        Column(m.fillMaxSize().verticalScroll(screenState.scrollState).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            when (uiState.progress) {
                Progress.Error -> {
                    // An empty error message is replaced with a fixed fallback text.
                    Text(uiState.errorMessage.ifEmpty { "Could not load the pack" })
                    Button(onClick = onRetry, modifier = Modifier.testTag("pack_retry")) { Text("Retry") }
                }
                Progress.Success -> uiState.pack?.let { pack ->
                    Text(pack.name, style = MaterialTheme.typography.titleLarge)
                    Text(pack.description, style = MaterialTheme.typography.bodyMedium)
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        // For example, a NAV of 1234.5 prints as "1,234.50".
                        Text("NAV " + String.format(Locale.US, "%,.2f", pack.nav))
                        // The sign is always printed: 3.456 becomes "+3.46% since launch" and -2
                        // becomes "-2.00% since launch".
                        Text(String.format(Locale.US, "%+.2f%% since launch", pack.returns))
                    }
                }
                else -> Text("Loading…")
            }
            // The chart receives the chart state's fields, the duration and retry callbacks, an
            // empty callback, a null modifier, changed 0 and defaults 128.
            TradeScreenContent(
                chartUiState.chartProgress, chartUiState.chartData, chartUiState.durationList,
                chartUiState.selectedChartDuration, onChartDurationChange, {}, onChartRetry, null, currentComposer, 0, 128,
            )
            // A holding with zero units counts the same as having no holding, so no button is
            // shown.
            uiState.holding?.takeIf { it.units > 0 }?.let { holding ->
                OutlinedButton(onClick = onMyPackClick, modifier = Modifier.fillMaxWidth().testTag("pack_holding")) {
                    Text("Your holding " + if (uiState.showAmount) String.format(Locale.US, "%,.2f", holding.currentValue) else "****")
                }
            }
        }
    }
    // endRestartGroup returns null when the group needs no restart; otherwise the lambda is
    // attached so recomposition can call this function again.
    group.endRestartGroup()?.updateScope(
        ScreenContentLambda(uiState, chartUiState, screenState, onRetry, onChartRetry, onMyPackClick, onChartDurationChange, modifier, changed, defaults, 0)
    )
}
