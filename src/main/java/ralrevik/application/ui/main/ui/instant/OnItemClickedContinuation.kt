package ralrevik.application.ui.main.ui.instant

import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

/**
 * The selection is updated before BuyTradeEvent is sent.
 */
suspend fun InstantHomeViewModel.onItemClicked(coin: InstantTradeCoin) {
    // 1) Update which coin is “selected”
    selectCoin(coin)

    // 2) Fire the Buy / Trade event
    sendEvent(
        InstantHomeViewModel.UiEvent.BuyTradeEvent(
            currencySymbol = coin.currency,
            currency = coin.quoteCurrency
        )
    )
}
