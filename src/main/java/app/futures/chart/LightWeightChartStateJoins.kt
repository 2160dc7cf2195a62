package app.futures.chart

import com.tradingview.lightweightcharts.api.interfaces.SeriesApi
import com.ralrevik.cyravio.model.LineData

// What the packs chart (PackChartView) reads off the chart state under its own names.

/** True while the user drags the crosshair across the chart (it is shown only while touched). */
val LightWeightChartState.isDragging: Boolean get() = crosshairVisible.value

/** The scope the state was built with. */
val LightWeightChartState.coroutineScope get() = scope

/** The line colours of the state's theme. */
val LightWeightChartState.theme: ChartTheme get() = ChartTheme(color)

/** The labels under the chart: the time scale's dates ([updateAxisLabels] fills them). */
val LightWeightChartState.axisLabels get() = timeLabels

/** Recomputes the axis labels from [LightWeightChartState.lineData]. */
fun LightWeightChartState.updateAxisLabels() = TimeScaleLoader(this).setTimeScale()

/**
 * The chart has added the area series: it is kept as the current series, gets [data], and the
 * time scale's width is read so crosshair points outside it are dropped.
 */
fun LightWeightChartState.onSeriesAdded(series: SeriesApi, data: List<LineData>) {
    seriesApi.value = series
    series.setData(data)
    getDelegate()?.timeScale?.width(TimelineWidthSetter(this))
}
