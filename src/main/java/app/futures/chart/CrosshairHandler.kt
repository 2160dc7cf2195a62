/*
 * Receives crosshair-move events from the chart and toggles crosshair visibility. When the event
 * carries series prices and a point, it asks the series to turn the first price into a coordinate,
 * and CrosshairPointUpdater finishes the update.
 */
package app.futures.chart

import com.tradingview.lightweightcharts.api.series.models.MouseEventParams

class CrosshairHandler(val state: LightWeightChartState) : Function1<MouseEventParams, Unit> {
    override fun invoke(mouseParams: MouseEventParams) {
        state.crosshairVisible.value =
            mouseParams.seriesPrices?.isNotEmpty() == true && mouseParams.point != null

        if (mouseParams.seriesPrices != null && mouseParams.seriesPrices!!.isNotEmpty() && mouseParams.point != null) {
            // A null price value falls back to 0f. The time is read with !!, so it must also be
            // present whenever prices and a point are.
            val price = mouseParams.seriesPrices!!.first().prices.value ?: 0f
            val time = mouseParams.time!!.date

            state.seriesApi.value?.priceToCoordinate(
                price,
                CrosshairPointUpdater(state, mouseParams, time, price),
            )
        }
    }
}
