/*
 * Hosts the chart view in Compose and keeps the shared crosshair listener subscribed to the
 * current chart delegate.
 */
package app.futures.chart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.colors.ThemeColors as ColorSet
import app.setup.AppDeclaration
import app.log.CallbackDispatcher
import app.theme.StyleLocal

@Composable
fun LightWeightChart(
    state: LightWeightChartState,
    modifier: Modifier = Modifier,
    color: ColorSet = StyleLocal.current.colors,
) {
    val delegate = state.getDelegate()

    // Keyed on the delegate. When setDelegate replaces it, the effect is disposed through
    // CrosshairDisposable and subscribes again. While the delegate is null, nothing is subscribed.
    DisposableEffect(delegate) {
        state.getDelegate()?.subscribeCrosshairMove(state.crosshairListener)
        CrosshairDisposable(state)
    }

    // The factory and update callbacks are remembered per state, and per color for update, so
    // recomposition does not create new lambdas.
    AndroidView(
        factory = remember(state) { CallbackDispatcher(state, 4) } as (android.content.Context) -> com.tradingview.lightweightcharts.view.ChartsView,
        modifier = modifier,
        update = remember(state, color) { AppDeclaration(2, state, color) },
    )
}
