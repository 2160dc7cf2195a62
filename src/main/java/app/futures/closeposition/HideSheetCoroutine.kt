/*
 * Hides the sheet, then clears its error; if the hide is cancelled, the error stays.
 */
package app.futures.closeposition

public class HideSheetCoroutine(public val state: ClosePositionSheetState) {
    public suspend operator fun invoke() {
        state.sheetState.hide()
        state.errorMessage.value = null
    }
}
