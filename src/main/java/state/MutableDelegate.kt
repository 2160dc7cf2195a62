package state

import androidx.compose.runtime.State

/** Adapter layer: `state.MutableDelegate` is a Compose State ([state]), read through getValue() as lowered code does. */
class MutableDelegate(val state: State<*>) {
    fun getValue(): Any? = state.value
}
