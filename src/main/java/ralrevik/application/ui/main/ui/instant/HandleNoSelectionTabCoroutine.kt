/*
 * Syncs the tab layout with the stored selection once the view model's tab list is ready: All maps
 * to the first tab, a currency to its coin tab, and other selections change nothing.
 */
package ralrevik.application.ui.main.ui.instant

/** Re-selects the tab that matches the current selection once the tabs are known. */
internal suspend fun InstantHomeFragment.handleNoSelectionFromMoreTab() {
    val tabLayout = binding.tabLayout
    val currentTabs = viewModel.tabs.await()

    when(val currentSelection = viewModel.selectedTabValueLiveData.value) {
        is InstantHomeViewModel.TabSelection.AllSelection -> {
            tabLayout.selectTab(tabLayout.getTabAt(0))
        }
        is InstantHomeViewModel.TabSelection.CurrencySelection -> {
            val currencyTabs = currentTabs.filterIsInstance<InstantHomeViewModel.TabItem.CoinTab>()
            val matchingTab = currencyTabs.find { it.currency == currentSelection.currency }

            matchingTab?.let {
                // The index comes from the full tab list, not the filtered coin tabs, so it
                // matches positions in the layout.
                val index = currentTabs.indexOf(it)
                tabLayout.selectTab(tabLayout.getTabAt(index))
            }
        }
        else -> {
        }
    }
}
