package ralrevik.application.ui.main.ui.instant

/**
 * This suspends until tabs completes. Only the first tab is checked, so an empty list or a MoreTab
 * at another position dispatches nothing.
 */
suspend fun InstantHomeViewModel.onMoreTabClicked() {
    // Take the first tab item if it is the “MoreTab”
    val moreTab = tabs
        .await()
        .firstOrNull()
        ?.takeIf { it is InstantHomeViewModel.TabItem.MoreTab } as? InstantHomeViewModel.TabItem.MoreTab
        ?: return                  // nothing to do if tab not found

    // Read the currently-selected denomination
    val selectedCurrency = selectedCurrencyLiveData.value

    // Fire the denomination UI event
    uiEvents.dispatch(
        InstantHomeViewModel.UiEvent.DenominationEvent(
            currency    = selectedCurrency,
            currencyList= moreTab.currencies
        )
    )
}
