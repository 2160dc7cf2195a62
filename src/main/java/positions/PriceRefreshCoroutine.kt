package positions

import app.futures.closeposition.PriceRefreshState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that closes the position details sheet ([PriceRefreshState.hide]). */
class PriceRefreshCoroutine(
    private val state: PriceRefreshState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.hide()
    }
}
