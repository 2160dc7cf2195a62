package app.taldera.navigation

import app.di4.AnalyticsTracker

class PackBuyAction(
    private val appState: TaldeRaAppState,
    private val id: Long?,
    private val selectedFilterId: String?,
    private val analyticsTracker: AnalyticsTracker,
    private val data: Map<String, Any?>,
) : Function0<Unit> {

    override fun invoke() {
        // Navigation happens before the events here. Both events use code 2, which SellEventParams
        // reports as a buy on "all cyravio".
        appState.navigateToPack(id, selectedFilterId ?: "")
        analyticsTracker.publish(
            "taldera_buy_sell",
            SellEventParams(data, 2, selectedFilterId),
        )
        analyticsTracker.publish(
            "CyraVio Buynow Sellnow",
            TaldeRaEventParams(selectedFilterId, 2),
        )
    }
}
