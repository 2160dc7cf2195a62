package jalterel.buysell

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that opens the quick-trade screen's fee sheet, waiting for the animation. */
@OptIn(ExperimentalMaterial3Api::class)
class ShowFeeContinuation(
    private val state: QtBuySellScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.zenriLorState.show()
    }
}
