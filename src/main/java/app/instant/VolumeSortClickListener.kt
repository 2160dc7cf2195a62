/*
 * Mode 0 flips the sort between VolumeAsc and VolumeDesc, persists it and records a "volume" sort
 * event with the saved user number. Any other mode opens the details screen through
 * NewAccountActivity.DetailsLauncher.
 */
package app.instant

import ralrevik.application.ui.main.ui.instant.sortOrderLazy
import android.view.View
import prefs.PreferenceStore
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.ui.compose.NewAccountActivity
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel

class VolumeSortClickListener(
    val mode: Int,
    val fragment: InstantHomeFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val viewModel = fragment.viewModel
                val lazy = viewModel.sortOrderLazy
                // A tap from any non-volume order, or from VolumeDesc, selects VolumeAsc. Only
                // VolumeAsc turns into VolumeDesc.
                lazy.value = if (lazy.value == ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.SortOption.VolumeAsc) {
                    ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.SortOption.VolumeDesc
                } else {
                    ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.SortOption.VolumeAsc
                }
                InstantHomeViewModel.saveSortOrder(lazy.value)
                AnalyticsTracker.trackJalteRelSort(
                    "volume",
                    PreferenceStore.getString("prefUserNumber"),
                )
            }
            else -> {
                // requireContext throws if the fragment is detached when the click arrives.
                NewAccountActivity.DetailsLauncher.startDetails(fragment.requireContext())
            }
        }
    }
}
