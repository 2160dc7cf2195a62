package screenstate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** One event a screen reports (a click, a shown sheet), by [name] with its [args]. */
data class ScreenEvent(val name: String, val args: Map<String, Any?> = emptyMap())

/** What a screen has reported: the [current] event (observable) and all events in order. */
class ScreenState {
    var current: ScreenEvent? by mutableStateOf(null)
    val history = mutableListOf<ScreenEvent>()
}

/** Folds an event into a screen's state: it becomes the current event and is appended to the history. */
object ScreenEventReducer {
    @JvmStatic
    fun reduce(state: ScreenState, event: ScreenEvent) {
        state.history.add(event)
        state.current = event
    }
}
