package app.taldera.navigation

import app.di4.AnalyticsTracker
import callbacks.ApiClient

class TradeSubmitAction(
    private val analyticsTracker: AnalyticsTracker,
    private val appState: TaldeRaAppState,
    private val id: Long?,
    private val selectedFilterId: String?,
    private val data: Map<String, Any?>,
) : Function0<Unit> {

    /**
     * Publishes three analytics events for a buy from "my cyravio" and then opens the pack; a
     * null filter id is sent as an empty name.
     */
    override fun invoke() {
        analyticsTracker.publish(
            "taldera_buy_sell",
            BuyEventParams(data, 0, selectedFilterId),
        )
        analyticsTracker.publish(
            "CyraVio Buynow Sellnow",
            ApiClient(selectedFilterId, 1),
        )
        analyticsTracker.publish("buy_sell_order_initiated", BuyCoinEventParams(data, 0, selectedFilterId))
        appState.navigateToPack(id, selectedFilterId ?: "")
    }
}
