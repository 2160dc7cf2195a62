/*
 * One listener class serves three views, chosen by mode. Mode 0 toggles the percent-change sort,
 * mode 1 restarts through ActivityRestarter, and any other value starts the KYC flow.
 */
package app.instant

import ralrevik.application.ui.main.ui.instant.sortOrderLazy
import android.view.View
import app.common.nav.startKyc
import navigation.ActivityRestarter
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel

class PercentDiffSortClickListener(
    val mode: Int,
    val fragment: InstantHomeFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val lazy = fragment.viewModel.sortOrderLazy
                // Toggles between ascending and descending. From any order that is not
                // PercentDiffAsc, including price or volume orders, a tap gives PercentDiffAsc.
                lazy.value = if (lazy.value == ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.SortOption.PercentDiffAsc) {
                    ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.SortOption.PercentDiffDesc
                } else {
                    ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.SortOption.PercentDiffAsc
                }
                // Persists the value just assigned, so the saved order matches the one in memory.
                InstantHomeViewModel.saveSortOrder(lazy.value)
            }
            1 -> ActivityRestarter.restart(fragment.context)
            else -> {
                val ctx = fragment.requireContext()
                startKyc(ctx)
            }
        }
    }
}
