package ralrevik.application.ui.main.ui.instant

import Cj.w_2
import kotlinx.coroutines.CoroutineScope
import prefs.PreferenceStore
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.UiEvent
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

/**
 * Logs analytics for the trade pair of the coin; sets that pair as the selected pair in
 * TradeManager; sends an event with the pair's name
 *
 */
class HistoryClickHandler(
  private val scope: CoroutineScope,
  private val coin: InstantTradeCoin,
  private val viewModel: InstantHomeViewModel
) {
  suspend operator fun invoke() {
    // Both trade and quote currency must match. Without such a pair nothing is tracked, selected
    // or sent.
    val pair = TradeManager.getInstance().otcEnableTradePairs
      .firstOrNull { it.tradeCurrency == coin.currency && it.quoteCurrency == coin.quoteCurrency }
    if (pair != null) {
      val number = PreferenceStore.getString("prefUserNumber")
      AnalyticsTracker.trackJalteRelHistory(pair.tradePairName, number)

      val tradeManager = TradeManager.getInstance()
      // Locking on the TradeManager instance orders this write against other code that
      // synchronizes on the same instance.
      synchronized(tradeManager) {
        tradeManager.selectedCoin = pair
      }
      // Sent after the selection, so the handler finds this pair selected in TradeManager.
      viewModel.sendEvent(
        UiEvent.CoinPairEvent(pair.tradePairName)
      )
    } else {
      w_2.h("InstantHomeViewModel", "onHistoryClick - trade pair not found")
    }
  }
}
