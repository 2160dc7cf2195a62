package amount

import androidx.compose.foundation.lazy.LazyListState
import app.future.buysell.AmountScreenState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step of the futures amount form: scrolls its list ([listState]) back to the amount field at the top. */
class AmountScreenCoroutine(
    @Suppress("UNUSED_PARAMETER") state: AmountScreenState,
    private val listState: LazyListState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(0)
    }
}
