/*
 * A sell action: it publishes three analytics events, all with code 0, which mark a sell from My
 * CyraVio. It then opens the trade pack screen in sell mode.
 */
package app.taldera.navigation

import app.di4.AnalyticsTracker

class TradeNavigateAction(
    private val analyticsTracker: AnalyticsTracker,
    private val appState: TaldeRaAppState,
    private val id: Long,
    private val selectedFilterId: String?,
    private val data: Map<String, Any?>,
) : Function0<Unit> {

    override fun invoke() {
        analyticsTracker.publish(
            "taldera_buy_sell",
            SellEventParams(data, 0, selectedFilterId),
        )
        analyticsTracker.publish(
            "CyraVio Buynow Sellnow",
            TaldeRaEventParams(selectedFilterId, 0),
        )
        analyticsTracker.publish("buy_sell_order_initiated", CoinTradeEventParams(data, 0, selectedFilterId))

        // A null filter id becomes an empty pack name, and the given id fills the id path segment.
        val route = TradeRoute.TradePackRoute.buildRoute(
            packName = selectedFilterId ?: "",
            id = id,
            isBuy = false // SELL
        )
        // This goes straight through the nav controller rather than navigateToPack, and runs only
        // after every event is published.
        appState.navController.navigate(route)
    }
}
