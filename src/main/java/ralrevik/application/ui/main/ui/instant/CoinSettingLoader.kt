package ralrevik.application.ui.main.ui.instant

import ralrevik.application.data.managers.CoinManager
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.UiEvent
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.utils.Utils

/**
 * Fetches all coin settings from CoinManager and sends a quick trade event for every setting that
 * matches the coin
 *
 */
class CoinSettingLoader(private val viewModel: InstantHomeViewModel, private val coin: InstantTradeCoin) {
  suspend operator fun invoke() {
    // Without a network the loader only dismisses; no coin settings are read and no trade event is
    // sent.
    if (!Utils.isNetworkAvailable()) {
      viewModel.sendEvent(UiEvent.DismissEvent)
      return
    }
    // Null when the coin's currency is not in the map, and then only settings with a null
    // currencyCode would match.
    val coinsByCurrencySymbol = viewModel.coinsByCurrencySymbol.await().get(coin.currency)
    CoinManager.getInstance()
    val coinSettings = CoinManager.getCoinSettings()
    // Each matching setting sends its own event, so duplicate settings send several; a null list
    // sends none.
    coinSettings?.forEach { c ->
      if (coinsByCurrencySymbol?.currencySymbol == c.currencyCode) {
        viewModel.sendEvent(UiEvent.JalteRelEvent(coin, c))
      }
    }
  }
}
