/*
 * Stores the chart's reported timeline width in the shared state, converted from dp to pixels.
 */
package app.futures.chart

class TimelineWidthSetter(private val state: LightWeightChartState) : Function1<Float, Unit> {
    override fun invoke(timelineWidth: Float) {
        state.timelineWidth.value = state.toPixels(timelineWidth)
    }
}
