package app.auth.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/**
 * The state of a screen's media player: whether it [playing], is [loading] or [running] (its
 * progress ticking). [scope] is the screen's coroutine scope, which the player's steps run in.
 */
class PlayerState(val scope: CoroutineScope) {
    val playing: MutableState<Boolean> = mutableStateOf(false)
    val loading: MutableState<Boolean> = mutableStateOf(false)
    val running: MutableState<Boolean> = mutableStateOf(false)

    fun setPlaying(value: Boolean) {
        playing.value = value
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun setRunning(value: Boolean) {
        running.value = value
    }
}
