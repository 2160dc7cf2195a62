package app.ui.transactiondetail

import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

// The quick-trade coin list (InstantHomeFragment) under the names ClickHandler's coin case calls.

/** The list's view model. */
internal fun InstantHomeFragment.getViewModel(): InstantHomeViewModel = viewModel

/** Selects [coin] as the quick-trade coin. */
internal suspend fun InstantHomeViewModel.onCoinSelected(coin: InstantTradeCoin) = selectCoin(coin)
