package ralrevik.application.ui.main.ui.instant

import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.UiEvent
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

/**
 * Selects the coin of the clicked listing and sends an event that opens the trade dialog in buy or
 * sell mode.
 *
 */
class BuySellListingClickHandler(
  private val viewModel: InstantHomeViewModel,
  private val coin: InstantTradeCoin,
  private val isBuy: Boolean
) {
  suspend operator fun invoke() {
    // The coin is selected before the event is sent, so whatever handles the event already finds
    // it selected.
    viewModel.selectCoin(coin)
    // Any false isBuy gives sell mode.
    val txnMode = if (isBuy) "buy" else "sell"
    viewModel.sendEvent(
      UiEvent.TradeDialogEvent(
        buySellType = txnMode,
        currencySymbol = coin.currency,
        currency = coin.quoteCurrency
      )
    )
  }
}
