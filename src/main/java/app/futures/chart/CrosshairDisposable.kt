/*
 * Returned from the chart's DisposableEffect. Disposing it unsubscribes the state's crosshair
 * listener from whatever delegate is current, if there is one.
 */
package app.futures.chart

import androidx.compose.runtime.DisposableEffectResult

class CrosshairDisposable(
    private val state: LightWeightChartState,
) : DisposableEffectResult {
    override fun dispose() {
        val delegate = state.getDelegate()

        delegate?.unsubscribeCrosshairMove(state.crosshairListener)
    }
}
