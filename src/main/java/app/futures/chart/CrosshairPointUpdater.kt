/*
 * Completes a crosshair update after the series has converted a price to a y coordinate. It
 * converts the pointer's dp position to pixels and builds a tooltip from the date and price. It
 * publishes both to crosshairPosition only when x lies within the timeline width.
 */
package app.futures.chart

import app.core.NullableUtils
import app.model.ProfitStatus
import com.tradingview.lightweightcharts.api.series.models.MouseEventParams
import java.util.Date

class CrosshairPointUpdater(
    private val state: LightWeightChartState,
    private val params: MouseEventParams,
    private val date: Date,
    private val price: Float
) : Function1<Float?, Unit> {
    override fun invoke(y: Float?) {
        // A null coordinate leaves crosshairPosition unchanged.
        if (y != null) {
            val x = state.toPixels(params.point?.x)
            // This y shadows the callback parameter, so the published position uses the pointer's
            // y and not the converted price coordinate.
            val y = state.toPixels(params.point?.y)

            val timeInMilli = date.time
            // To Fetch Price from lineData
            val line = state.lineData.firstOrNull()
            val priceFromLine = NullableUtils.toDoubleOrZero(line?.value)

            val tooltip = TooltipData(
                date = timeInMilli,
                profitStatus = if (price > 0) ProfitStatus.RowStatusSuccess else ProfitStatus.RowStatusFailed,
                percentage = price.toDouble()
            )
            val timelineWidth = state.timelineWidth.value

            val position = Pair(x, y)

            val pointAndTooltip: Pair<Pair<Int, Int>?, TooltipData?> =
                when (x in 0..timelineWidth) {
                    true -> Pair(position, tooltip)
                    false -> Pair(null, null)
                }

            state.crosshairPosition.value = pointAndTooltip
        }
    }
}
