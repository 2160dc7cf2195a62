/*
 * Emits one Unit to a screen's internal actions.
 */
package screen

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands an internal action to the screen. */
class InternalActionTask(
    private val state: ScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The emission is dropped when there are no subscribers, and it suspends only when a slow
        // subscriber fills the 16-slot buffer.
        state.internalActions.emit(Unit)
    }
}
