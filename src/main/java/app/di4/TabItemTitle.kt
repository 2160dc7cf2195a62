package app.di4

import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.TabItem

/**
 * The label of a quick-trade home tab, as the tab row shows it (HandleTabsCoroutine): "Favourites"
 * for the favourites tab, the currency for a coin tab and "More" for the tab of the other currencies.
 */
val TabItem.title: String
    get() = when (this) {
        TabItem.FavouritesTab -> "Favourites"
        is TabItem.CoinTab -> currency
        is TabItem.MoreTab -> "More"
    }
