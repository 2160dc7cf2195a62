/*
 * Toggles the pair's favourite state on the server and reports the outcome as a toast on the view
 * model's favouriteToasts. The toggle response tells which state resulted: if the pair is in the
 * returned favourites list, the toast says added, and otherwise it says removed.
 */
package ralrevik.application.ui.main.ui.instant

import favourites.FavouriteUpdate as InAppNotification
import ralrevik.application.data.remote.apimanager.ApiManager2
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.responses.InstantFavouritesResponse
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.FavouritesToast
import ralrevik.application.ui.main.ui.instant.models.InstantTradePair

/**
 * Adds the coin pair to favourites if it was not in the user's favourite pairs, or removes the
 * coin pair from favourites if it was a user's favourite pair
 *
 */
class FavouritePairHandler(private val pair: InstantTradePair, private val viewModel: InstantHomeViewModel) {
  suspend operator fun invoke() {
    val response = ApiManager2.toggleFavourite(pair.pairId.toString())
    val success = response?.statusCode == ApiStatus.Success.value
    // A NoRecordsFound status also counts as success, while a null response fails both checks and
    // so gets the failed toast.
    if (!success && response?.statusCode != ApiStatus.NoRecordsFound.value) {
      viewModel.favouriteToasts
        .z(
          FavouritesToast("failed", pair.currencyName, InAppNotification.NotificationStyle.ERROR)
        )
    } else {
      // Here the response is non-null because its status matched; missing data becomes an empty
      // list, which leads to the removed toast.
      val favouritePairs = response.data ?: listOf<InstantFavouritesResponse>()
      if (favouritePairs.any { it.tradePairId.toString() == pair.pairId.toString() }) {
        viewModel.favouriteToasts
          .z(
            FavouritesToast("added", pair.currencyName, InAppNotification.NotificationStyle.INFO)
          )
      } else {
        viewModel.favouriteToasts
          .z(
            FavouritesToast("removed", pair.currencyName, InAppNotification.NotificationStyle.INFO)
          )
      }
    }
  }
}
