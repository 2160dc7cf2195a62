/*
 * Handles a send action for one instant-trade coin. It looks for an OTC-enabled trade pair
 * matching the coin's currency and quote currency. Only when one exists does it push an analytics
 * event and ask the view model to open the send-address screen for the coin.
 */
package app.instant

import prefs.PreferenceStore
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.ScreenType as ApiConstant
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.utils.Utils

class SendJalteRelCoroutine(
    private val coin: InstantTradeCoin,
    private val viewModel: InstantHomeViewModel,
) {
    fun run() {
        val pair = TradeManager.getInstance()
            .otcEnableTradePairs
            .find { it.tradeCurrency == coin.currency && it.quoteCurrency == coin.quoteCurrency }

        // With no matching pair nothing happens: no event is pushed and onCoinClicked is not
        // called.
        pair?.let {
            val coinImage = coin.coinFullName
            PreferenceStore.getString("prefUserNumber")

            // analytics
            val map = HashMap<String, Any>()
            map["coin_name"] = coinImage
            map["platform"] = "com.example.z1android"
            map["Name"] = Utils.getUserProfile().name
            map["Email"] = Utils.getUserProfile().email
            // The event carries the coin's full name, a fixed platform string and the user
            // profile's name and email as "jalterel_send".
            val event =
                RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "jalterel_send", map)
            AnalyticsTracker.pushEvent(event)

            viewModel.onCoinClicked(coin, ApiConstant.SendAddress)
        }
    }
}
