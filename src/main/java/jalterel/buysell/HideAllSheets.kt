/*
 * Hides the summary, limit, zenriLor and market sheets in order, suspending on each.
 */
package jalterel.buysell

internal suspend fun hideAllSheets(screenState: QtBuySellScreenState) {
    screenState.summarySheetState.hide()
    screenState.limitSheetState.hide()
    screenState.zenriLorState.hide()
    screenState.marketSheetState.hide()
}
