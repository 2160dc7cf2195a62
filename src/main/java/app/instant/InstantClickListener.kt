/*
 * Handles taps on the instant home screen, choosing the action by the kind number fixed at
 * construction: kind 0 toggles and saves the view model's sort order, and any other kind opens the
 * KYC flow with the fragment's context.
 */
package app.instant

import ralrevik.application.ui.main.ui.instant.sortOrderLazy
import android.view.View
import app.common.nav.startKyc
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel

class InstantClickListener(val fragment: InstantHomeFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                // Only CoinsAsc becomes CoinsDesc; any other current value, including CoinsDesc,
                // becomes CoinsAsc.
                viewModel.sortOrderLazy.value = when (viewModel.sortOrderLazy.value) {
                    InstantHomeViewModel.SortOption.CoinsAsc -> InstantHomeViewModel.SortOption.CoinsDesc
                    else -> InstantHomeViewModel.SortOption.CoinsAsc
                }
                InstantHomeViewModel.saveSortOrder(viewModel.sortOrderLazy.value)
            }
            else -> {
                startKyc(fragment.requireContext())
            }
        }
    }
}
