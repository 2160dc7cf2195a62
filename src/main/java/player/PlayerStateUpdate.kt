package player

import app.auth.ui.PlayerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that sets whether the player plays ([playing]) from the state's scope. */
class PlayerStateUpdate(
    private val playing: Boolean,
    private val state: PlayerState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.setPlaying(playing)
    }
}
