package ralrevik.application.ui.main.ui.instant

/**
 * This suspends until tabs completes. Without a MoreTab nothing is dispatched.
 */
suspend fun InstantHomeViewModel.onMoreTabClicked() {
    // Take the “MoreTab” tab item
    val moreTab = tabs
        .await()
        .firstOrNull { it is InstantHomeViewModel.TabItem.MoreTab } as? InstantHomeViewModel.TabItem.MoreTab
        ?: return                  // nothing to do if tab not found

    // Read the currently-selected denomination
    val selectedCurrency = selectedCurrencyLiveData.value

    // Fire the denomination UI event
    uiEvents.dispatch(
        InstantHomeViewModel.UiEvent.DenominationEvent(
            currency    = selectedCurrency,
            denominationCurrencies= moreTab.currencies
        )
    )
}
