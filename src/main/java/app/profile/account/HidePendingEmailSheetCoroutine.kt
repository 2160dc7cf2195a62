/*
 * Calls b on the screen state's pending-email sheet state; it must run inside a coroutine.
 */
package app.profile.account

private suspend fun hidePendingEmailSheet(state: AccountScreenState) {
    state.pendingEmailSheetState.b()
}
