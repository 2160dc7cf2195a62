/*
 * Handles a receive action for a coin. It goes on only when the coin's currency and quote currency
 * match an OTC-enabled trade pair. It then pushes a "jalterel_receive" analytics event with the
 * coin name, platform and the user's name and email, and opens the receive-address screen through
 * onCoinClicked.
 */
package app.instant

import prefs.PreferenceStore
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.ScreenType as ApiManager
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.ui.main.ui.instant.onCoinClicked
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.utils.Utils

internal fun receiveClickCoroutine(
    coin: InstantTradeCoin,
    viewModel: InstantHomeViewModel
) {
    val quoteCurrency = coin.quoteCurrency
    val currencies = TradeManager.getInstance().getOtcEnableTradePairs()
        // Both fields must match. For example, a coin with currency BTC and quote INR needs a pair
        // with tradeCurrency BTC and quoteCurrency INR. With no match, the function returns
        // without logging or navigating.
        val match = currencies.find { it.tradeCurrency == coin.currency && it.quoteCurrency == quoteCurrency }
        if (match != null) {
            val coinFullName = coin.coinFullName
            PreferenceStore.getString("prefUserNumber")
            val update = HashMap<String, Any>()
            update["coin_name"] = coinFullName
            update["platform"] = "com.example.android"
            val user = Utils.getUser()
            update["Name"] = user.name
            val user2 = Utils.getUser()
            update["Email"] = user2.email
            AnalyticsTracker.pushEvent(
                RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "jalterel_receive", update)
            )
            InstantHomeViewModel.onCoinClicked(viewModel, coin, ApiManager.ReceiveAddress)
        }
    }
