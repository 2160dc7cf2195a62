/*
 * Draws an area chart of the given points, with a price label and a vertical crosshair line that
 * appear while the user drags. Each new data list clears the crosshair and replaces the series on
 * the chart delegate. It also recomputes the axis labels off the main thread, then fades the chart
 * in and reveals it from left to right, with a loader shown until then. The state's
 * crosshairPosition is copied into local state, which places the label and the line. Changes in
 * drag state are reported through onChartDrag.
 */
package app.futures.chart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.model.ProfitStatus
import app.labels.AxisLabels
import app.theme.StyleLocal
import com.tradingview.lightweightcharts.api.chart.models.color.toIntColor
import com.tradingview.lightweightcharts.api.options.models.AreaSeriesOptions
import com.tradingview.lightweightcharts.api.series.enums.LineWidth
import com.ralrevik.cyravio.model.LineData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun PackChartView(
    data: List<LineData>,
    profitStatus: ProfitStatus,
    onChartDrag: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    state: LightWeightChartState = run {
        val context = LocalContext.current
        val theme = StyleLocal.current.theme
        val scope = rememberCoroutineScope()
        // The default state is keyed on context, theme and coroutine scope, so a change in any of
        // them builds a new chart state.
        remember(context, theme, scope) { LightWeightChartState(context, theme, scope) }
    },
) {
    val crosshairPoint = remember { mutableStateOf<CrosshairPoint?>(null) }
    // Keyed on data, so each new list restarts the reveal at zero and the chart hidden.
    val chartAnimatable = remember(data) { Animatable(0f) }
    val chartVisible = remember(data) { mutableStateOf(false) }
    // Only the first value, the crosshair x offset in pixels, is read.
    val crosshairOffset = remember { mutableStateOf(Pair(0, 0)) }
    val density = LocalDensity.current

    val alpha by animateFloatAsState(
        targetValue = if (chartVisible.value) 1f else 0f, label = "chart_alpha",
    )

    // A change of isDragging restarts this effect and cancels the pending delay, so the later
    // false is only sent if the key stays unchanged for 1000 ms.
    LaunchedEffect(state.isDragging) {
        onChartDrag(state.isDragging)

        if (state.isDragging) {
            delay(1000)
            onChartDrag(false)
        }
    }

    LaunchedEffect(data) {
        delay(300)
        // Hides the crosshair so a point from the previous list is not shown over the new one.
        state.crosshairVisible.value = false
        state.crosshairPosition.value = Pair(null, null)

        // Only RowStatusFailed gives red; every other status, Neutral included, gives green.
        // profitStatus is not an effect key, so changing it alone does not recolor.
        val color = when (profitStatus) {
            ProfitStatus.RowStatusFailed -> state.theme.colors.red

            else -> state.theme.colors.green
        }

        state.lineData = data
        // The fill fades from the line color at 40% alpha at the top to fully transparent at the
        // bottom.
        val areaSeriesOptions = AreaSeriesOptions(
            lineColor = color.toArgb().toIntColor(),
            topColor = color.copy(alpha = 0.4f).toArgb().toIntColor(),
            bottomColor = color.copy(alpha = 0f).toArgb().toIntColor(),
            lineWidth = LineWidth.TWO,
            priceLineVisible = false,
            priceLineStyle = null,
            crosshairMarkerBackgroundColor = state.theme.colors.background.toArgb().toIntColor()
        )
        try {
            // The old series is removed before the new one is added, so at most one area series is
            // left. A failure is printed and the add still runs.
            state.seriesApi.value?.let { state.getDelegate()?.removeSeries(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        state.getDelegate()?.addAreaSeries(areaSeriesOptions) {
            state.onSeriesAdded(it, data)
        }
        // Launched in the state's scope rather than this effect's, so restarting the effect does
        // not cancel it.
        state.coroutineScope.launch(Dispatchers.Default) {
            state.updateAxisLabels()
        }

        delay(200)
        // After fitting, the chart is marked visible, which starts the alpha fade and hides the
        // loader. The clip reveal then animates from 0 to 1 over 1000 ms.
        state.getDelegate()?.timeScale?.fitContent()
        chartVisible.value = true
        chartAnimatable.animateTo(1f, tween(durationMillis = 1000))
    }

    LaunchedEffect(state) {
        // collectLatest drops a pending update when a newer position arrives. A null x clears the
        // point but keeps the last offset, so the line does not jump to 0.
        snapshotFlow { state.crosshairPosition.value }.collectLatest { pair ->
            pair.first?.let { crosshairOffset.value = it }
            crosshairPoint.value = if (pair.first != null) pair.second else null
        }
    }

    Box {

        Column(
            modifier = modifier
                .fillMaxSize()
                .alpha(alpha)
                .padding(top = 16.dp)
        ) {

            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                val labelWidth = remember { mutableStateOf(0) }
                // Furthest x offset at which the price label still fits inside the chart
                val maxLabelOffset = remember(labelWidth.value) {
                    // For example, a width of 1080 px and a 200 px label at 2.75 density (4 dp =
                    // 11 px) give 869.
                    mutableStateOf(
                        constraints.maxWidth - labelWidth.value - with(density) { 4.dp.roundToPx() }
                    )
                }

                // Without a point, the label gets zero time, zero price and Neutral status.
                val time = crosshairPoint.value?.time ?: 0L
                val status = crosshairPoint.value?.status ?: ProfitStatus.Neutral
                val price = crosshairPoint.value?.price ?: 0.0

                PriceLabel(
                    time,
                    price,
                    status,
                    Modifier
                        .alpha(if (state.isDragging) 1f else 0f)
                        .onSizeChanged { labelWidth.value = it.width }
                        .graphicsLayer {
                            // Centers the label on the crosshair x. For example, x 50 with width
                            // 200 gives -50, which is clamped to 0. coerceAtLeast(0) keeps the
                            // range valid when the label is wider than the chart, since coerceIn
                            // throws if min exceeds max.
                            translationX = (crosshairOffset.value.first - labelWidth.value / 2)
                                .coerceIn(0, maxLabelOffset.value.coerceAtLeast(0))
                                .toFloat()
                        },
                )
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    // Reveals the chart from left to right while the animation runs
                    .drawWithContent {
                        // At an animation value of 0.5 on a 400 px width, only the left 200 px are
                        // drawn.
                        clipRect(right = size.width * chartAnimatable.value) {
                            this@drawWithContent.drawContent()
                        }
                    }
            ) {

                LightWeightChart(
                    state = state,
                    modifier = Modifier.fillMaxSize()
                )

                // The line is drawn only while dragging, shifted to the shared crosshair x offset.
                if (state.isDragging) {
                    CrosshairLine(
                        Modifier.graphicsLayer {
                            translationX = crosshairOffset.value.first.toFloat()
                        }
                    )
                }
            }

            AxisLabels(
                state.axisLabels.value,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
            )
        }

        // The loader stays until chartVisible turns true, fading out as the chart fades in.
        AnimatedVisibility(
            visible = !chartVisible.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ChartLoader()
        }
    }
}
