package app.ui.screen2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that brings the tabbed screen back to its first tab. */
class ScreenStateAction(
    private val state: ScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.tabState.animateScrollToPage(0)
    }
}
