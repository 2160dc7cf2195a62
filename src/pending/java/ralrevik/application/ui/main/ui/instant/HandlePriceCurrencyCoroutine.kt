package ralrevik.application.ui.main.ui.instant

/** Updates the last tab with the selected currency when the first tab groups it. */
internal suspend fun InstantHomeFragment.handlePriceCurrency(
    selection: InstantHomeViewModel.TabSelection
) {
    val tabLayout = binding.tabLayout
    val currentTabs = viewModel.tabs.await()
    val currencyGroupTab = currentTabs.firstOrNull()

    if (currencyGroupTab is InstantHomeViewModel.TabItem.CurrencyGroupTab) {
        // When the first tab is a group, selection must be a CurrencySelection, or this cast
        // throws.
        if (currencyGroupTab.currencies.contains((selection as InstantHomeViewModel.TabSelection.CurrencySelection).currency)) {
            tabLayout.getTabAt(tabLayout.tabCount - 1)?.c(selection.currency)
        }
    }
}
