/*
 * Expands the sheet, suspending until sheetState.show returns.
 */
package app.futures.closeposition

public class ShowSheetCoroutine(public val state: ClosePositionSheetState) {
    public suspend operator fun invoke() {
        state.sheetState.show()
    }
}
