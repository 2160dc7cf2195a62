/*
 * Suspends until the leverage sheet has hidden, so it must be called from a coroutine.
 */
package app.future.buysell

suspend fun HideLeverageSheetCoroutine(state: FBuySellStateHolder) {
    state.leverageSheetState.hide()
}
