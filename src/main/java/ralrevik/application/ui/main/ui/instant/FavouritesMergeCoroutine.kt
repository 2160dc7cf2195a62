/*
 * Returns a copy of the coin list state with each coin's favourite flag recomputed from the
 * favourites list, so coins that no longer match are reset to false rather than left unchanged.
 */
package ralrevik.application.ui.main.ui.instant

import ralrevik.application.data.remote.apimanager.responses.InstantFavouritesResponse
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

class FavouritesMergeCoroutine(
    private val state: InstantHomeViewModel.InstantTradeCoinList,
    private val favourites: List<InstantFavouritesResponse>,
) {
    // Marks each coin whose id matches a favourite trade pair.
    fun merge(): InstantHomeViewModel.InstantTradeCoinList =
        state.copy(
            coins = state.coins.map { coin: InstantTradeCoin ->
                coin.copy(isFavourite = (favourites.any { coin.id == it.tradePairId.toString() }))
            }
        )
}
