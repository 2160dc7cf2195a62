package ralrevik.application.ui.main.ui.instant

/** Updates the last tab with the selected currency when the group ("More") tab holds it. */
internal suspend fun InstantHomeFragment.handlePriceCurrency(
    selection: InstantHomeViewModel.TabSelection
) {
    val tabLayout = binding.tabLayout
    val currentTabs = viewModel.tabs.await()
    val currencyGroupTab = currentTabs.firstOrNull { it is InstantHomeViewModel.TabItem.MoreTab }

    if (currencyGroupTab is InstantHomeViewModel.TabItem.MoreTab) {
        // Only a CurrencySelection can name a currency held by the group tab.
        if (selection is InstantHomeViewModel.TabSelection.CurrencySelection &&
            currencyGroupTab.currencies.contains(selection.currency)) {
            tabLayout.getTabAt(tabLayout.tabCount - 1)?.setText(selection.currency)
        }
    }
}

/** [handlePriceCurrency] as the tab observer (InstantLambda) launches it. */
internal class HandlePriceCurrencyCoroutine(
    private val fragment: InstantHomeFragment,
    private val selection: InstantHomeViewModel.TabSelection,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.handlePriceCurrency(selection)
}
