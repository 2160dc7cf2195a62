/*
 * Makes the given instant-trade coin the selected coin in CoinManager by matching its currency to
 * a coin's symbol, ignoring case.
 */
package app.instant

import logging.ErrorLogger
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

class SetSelectedCoinCoroutine(
    private val coin: InstantTradeCoin,
) {
    fun run() {
        // Select the coin in CoinManager
        val coins = CoinManager.getInstance().coinList?.coinArrayList ?: emptyList()
        // A null coin list counts as empty; with duplicate symbols the first match wins.
        val selectedCoin = coins.find { it.currencySymbol.equals(coin.currency, ignoreCase = true) }

        // On no match the error is logged and the earlier selection is left unchanged.
        if (selectedCoin == null) {
            ErrorLogger.log(
                "InstantHomeViewModel",
                "setSelectedCoin",
                "Can't find coin with currency symbol ${coin.currency}"
            )
            return
        }

        CoinManager.getInstance().setSelectedCoin(selectedCoin)
    }
}
