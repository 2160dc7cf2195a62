/*
 * Marks the coin as selected in the shared view model and then sends a clear event, both
 * suspending, in that order.
 */
package ralrevik.application.ui.main.ui.instant

import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.UiEvent
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

/**
 * Selects the coin, then sends a clear event
 *
 */
class CryptoHistoryClickHandler(private val viewModel: InstantHomeViewModel, private val coin: InstantTradeCoin) {
  suspend operator fun invoke() {
    viewModel.selectCoin(coin)
    viewModel.sendEvent(UiEvent.ClearEvent)
  }
}
