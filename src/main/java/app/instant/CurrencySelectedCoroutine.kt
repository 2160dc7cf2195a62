/*
 * Sends false to favouriteTabClicks, then the chosen currency, suspending on each channel send in
 * turn.
 */
package app.instant

import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel

internal suspend fun currencySelectedCoroutine(viewModel: InstantHomeViewModel, currency: String) {
            viewModel.favouriteTabClicks.send(false)
            viewModel.selectedCurrencyChannel.send(currency)
        }
