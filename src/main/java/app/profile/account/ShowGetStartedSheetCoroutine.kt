package app.profile.account

/**
 * Suspend function, so it must run inside a coroutine, not directly from composition.
 */
private suspend fun showGetStartedSheet(state: AccountScreenState) {
    state.getStartedSheetState.show()
}
