package jalterel.buysell

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that opens ([visible]) or closes the quick-trade screen's limit sheet. */
@OptIn(ExperimentalMaterial3Api::class)
class ToggleLimitSheetContinuation(
    private val visible: Boolean,
    private val state: QtBuySellScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (visible) state.limitSheetState.show() else state.limitSheetState.hide()
    }
}
