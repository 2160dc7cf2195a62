package transactionfilter

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that clears every filter chosen in [state]'s sheet. */
class FilterSheetCoroutine(
    private val state: FilterSheetState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.resetFilterSheet()
    }
}
