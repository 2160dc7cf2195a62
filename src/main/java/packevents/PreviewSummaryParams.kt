package packevents

import app.buysell.BuySellScreenState
import app.di4.AnalyticsEventBuilder

/** The "CyraVio Previewsummary" event's properties: the step, the pack, the side and the amount entered. */
internal class PreviewSummaryParams(
    private val step: Int,
    private val packName: String,
    private val screenState: BuySellScreenState,
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(p1: AnalyticsEventBuilder) {
        p1.put(step, "step")
        p1.put(packName, "taldera_name")
        p1.put(if (screenState.isSellMode) "sell" else "buy", "type")
        p1.put(screenState.getAmountText, "amount")
    }
}
