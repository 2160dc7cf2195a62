/*
 * Reacts to favourite changes on the quick-trade chart screen, with behaviour picked by the
 * constructor index. Index 0 takes the full favourites list and sets the toolbar star to full or
 * outline. Any other index takes a FavouritesToast and shows a success or failure snackbar built
 * from its action, status and coin name.
 */
package app.instant

import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.responses.InstantFavouritesResponse
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity
import ralrevik.application.utils.showSnackbar
import java.util.Locale

class ChartFavouriteHandler(
    val activity: QTChartScreenActivity,
    val index: Int,
) : (Any) -> Unit {

    override operator fun invoke(value: Any) {
        when (index) {
            0 -> {
                value as List<InstantFavouritesResponse>

                val favouritesData = value.let {
                    // True only when some entry's trade pair id equals the currently selected
                    // pair's id; an empty list or no selected pair gives false, so the outline
                    // star shows.
                    it.any { response ->
                        val currentPair = TradeManager.getInstance().selectedPair
                        currentPair != null && response.tradePairId == currentPair.pairId
                    }
                }
                if (favouritesData)
                    activity.binding.toolbar.actionFavourite.setIcon(R.drawable.ic_star_full)
                else
                    activity.binding.toolbar.actionFavourite.setIcon(R.drawable.ic_star_outline)
            }
            else -> {
                val update = value as InstantHomeViewModel.FavouritesToast
                // Only the exact action "failed" counts as failure; the toast's status is passed
                // through as the snackbar type in both branches.
                val failed = update.action == "failed"
                val snackbarType = update.status
                var coinName = update.coinName
                if (!failed) {
                    val status = update.action
                    val capitalizedStatus = status.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                    }
                    // Any action other than "added" reads as "From": action "removed" gives "Coin
                    // Removed From Favourites !", while "added" with coin "bitcoin" gives "Coin
                    // Added To Favourites !" and "Bitcoin has been added to your favourites".
                    val title =
                        "Coin $capitalizedStatus ${if (status == "added") "To" else "From"} Favourites !"
                    coinName = coinName.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    val lowerStatus = status.lowercase(Locale.ROOT)
                    showSnackbar(
                        activity,
                        title,
                        "$coinName has been $lowerStatus ${if (status == "added") "to" else "from"} your favourites",
                        snackbarType
                    )
                } else {
                    coinName = coinName.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    showSnackbar(activity, "Something went wrong!", "$coinName couldnot be updated.", snackbarType)
                }
            }
        }
    }

}
