/*
 * Handles a click on an express listing in two independent steps. First it pushes a CleverTap
 * analytics event for the OTC-enabled trade pair that matches the coin, and skips this step when
 * no pair matches. Then it waits for the view model's currency-symbol map and sends a
 * NewerTokensEvent carrying the mapped coin, or logs when the coin has no entry.
 */
package ralrevik.application.ui.main.ui.instant

import Cj.w_2
import prefs.PreferenceStore
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.home.models.NewerTokensBottomDialogParams
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.UiEvent
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

/**
 * Logs analytics for the trade pair of the clicked listing, and sends an event that opens the
 * newer tokens dialog for the coin
 *
 */
class ExpressListingClickHandler(
  private val coin: InstantTradeCoin,
  private val viewModel: InstantHomeViewModel
) {
  suspend operator fun invoke() {
    val tradePairs = TradeManager.getInstance().otcEnableTradePairs
    val quoteCurrency = coin.quoteCurrency
    // Both the trade and the quote currency must match, so this listing's quote picks the pair; if
    // none match, the result is null.
    val tradePair = tradePairs.firstOrNull { it.tradeCurrency == coin.currency && it.quoteCurrency == quoteCurrency }
    if (tradePair != null) {
      val coinPair = tradePair.tradePairName
      val number = PreferenceStore.getString("prefUserNumber")

      val hashMap = hashMapOf<String, Any>()
      // Dashes become underscores, so a pair name of "BTC-INR" is sent as "BTC_INR".
      hashMap["coin_pair"] = coinPair.replace("-", "_")
      hashMap["platform"] = "com.example.z1android"
      hashMap["mobile_number"] = number
      AnalyticsTracker.pushEvent(
        RalreVikEvent(
          AnalyticsProvider.CleverTapAnalytics.value,
          "quick_trade_express_listing",
          hashMap
        )
      )
    }

    // Suspends until the deferred symbol map is ready; an unknown currency gives null.
    val coinToSendAsParam = viewModel.coinsByCurrencySymbol.await().get(coin.currency)
    if (coinToSendAsParam != null) {
      viewModel.sendEvent(
        UiEvent.NewerTokensEvent(
          NewerTokensBottomDialogParams(
            coinName = coin.coinFullName,
            coinSymbol = coin.currency.trim(),
            coinImage = coin.coinImageUrl,
            coin = coinToSendAsParam,
            isFromInstantCoin = true,
            currency = quoteCurrency
          )
        )
      )
    } else {
      w_2.h("InstantHomeViewModel", "Can't map quick trade coin $coin to a coin!")
    }
  }
}
