package ralrevik.application.ui.main.ui.instant

import favourites.FavouriteUpdate as InAppNotification
import ralrevik.application.data.remote.apimanager.ApiManager2
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.responses.InstantFavouritesResponse
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.FavouritesToast
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.UiEvent
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.utils.Utils

/**
 * Adds the coin to the user's favourites if it was not favourited; removes the coin from the
 * user's favourites if it was favourited; shows a toast when added/removed from favourites; shows
 * an error toast when an error was encountered during the add/remove operation
 *
 */
class FavouriteClickHandler(private val viewModel: InstantHomeViewModel, private val coin: InstantTradeCoin) {
  suspend operator fun invoke() {
    // When offline, the dialog is dismissed and the API is never called.
    if (!Utils.isNetworkAvailable()) {
      viewModel.sendEvent(UiEvent.DismissEvent)
      return
    }
    val response = ApiManager2.toggleFavourite(coin.id)
    // A null response counts as failure. NoRecordsFound is handled like success, since an empty
    // favourites list is a valid result of the toggle.
    if (response?.statusCode != ApiStatus.Success.value && response?.statusCode != ApiStatus.NoRecordsFound.value) {
      viewModel.favouriteToasts
        .z(FavouritesToast("failed", coin.coinFullName, InAppNotification.NotificationStyle.ERROR))
    } else {
      // With null data the list is empty, so the coin is reported as removed.
      val favouriteCoins = response.data ?: listOf<InstantFavouritesResponse>()
      // The response lists the favourites after the toggle. If the coin's id is present, compared
      // as text, the toggle added it.
      val isCoinFavourite = favouriteCoins.any { it.tradePairId.toString() == coin.id }
      if (isCoinFavourite) {
        viewModel.favouriteToasts
          .z(
            FavouritesToast("added", coin.coinFullName, InAppNotification.NotificationStyle.INFO)
          )
      } else {
        viewModel.favouriteToasts
          .z(
            FavouritesToast("removed", coin.coinFullName, InAppNotification.NotificationStyle.INFO)
          )
      }
    }
  }
}
