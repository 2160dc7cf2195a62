/*
 * Coroutine body that adds one to a screen's count of received actions.
 */
package screen

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Counts one more action received by the screen. */
class ActionReceivedTask(
    private val state: ScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The new count is published to the StateFlow's collectors.
        state.receivedActions.value = state.receivedActions.value + 1
    }
}
