package jalterel.buysell

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows ([show] true) or hides the quick trade market order sheet, waiting for the animation. */
@OptIn(ExperimentalMaterial3Api::class)
class ToggleMarketSheetContinuation(
    private val show: Boolean,
    private val state: QtBuySellScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (show) state.marketSheetState.show() else state.marketSheetState.hide()
    }
}

/** Opens ([open] true) or closes the order summary sheet. */
fun QtBuySellScreenState.setSheetOpen(open: Boolean) = toggleSummarySheet(open)
