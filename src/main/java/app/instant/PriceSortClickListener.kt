/*
 * Mode 0 toggles the price sort, saves it and reports a "price" sort event with the stored user
 * number. Any other mode opens DraroTiaActivity, but only for a logged-in user whose dependency
 * graph has banking enabled.
 */
package app.instant

import ralrevik.application.ui.main.ui.instant.sortOrderLazy
import android.view.View
import prefs.PreferenceStore
import ralrevik.application.Ralrevik
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.utils.Utils

class PriceSortClickListener(
    val mode: Int,
    val fragment: InstantHomeFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val viewModel = fragment.viewModel
                val lazy = viewModel.sortOrderLazy
                // For example, from PriceAsc a tap gives PriceDesc, while from PriceDesc or any
                // volume or percent order it gives PriceAsc.
                lazy.value = if (lazy.value == ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.SortOption.PriceAsc) {
                    ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.SortOption.PriceDesc
                } else {
                    ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.SortOption.PriceAsc
                }
                InstantHomeViewModel.saveSortOrder(lazy.value)
                // The analytics call runs after the save and reads the user number from
                // preferences at click time.
                AnalyticsTracker.trackJalteRelSort("price", PreferenceStore.getString("prefUserNumber"))
            }
            else -> {
                // If either check fails, the click has no effect.
                if (Utils.isLoggedIn() && Ralrevik.getInstance().dependencyGraph.isBankingEnabled()) {
                    DraroTiaActivity.Launcher.launch(fragment.context)
                }
            }
        }
    }
}
