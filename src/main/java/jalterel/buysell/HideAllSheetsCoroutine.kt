package jalterel.buysell

import kotlinx.coroutines.CoroutineScope

/** Hides every sheet of the quick trade screen that is showing, one after another. */
class HideAllSheetsCoroutine(private val screenState: QtBuySellScreenState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(screenState) {
            listOf(summarySheetState, marketSheetState, limitSheetState, zenriLorState, noInternetSheet)
                .filter { it.isVisible }
                .forEach { it.hide() }
        }
    }
}
