package app.auth.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that starts the player: loading is over and it plays. */
class PlayerStateCoroutine(
    private val state: PlayerState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.setLoading(false)
        state.setPlaying(true)
    }
}
