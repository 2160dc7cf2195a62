package states

import androidx.compose.runtime.State

/** Holds a Compose [state]; [read] gives its current value. */
class StateHolder(private val state: State<*>) {
    fun read(): Any? = state.value
}
