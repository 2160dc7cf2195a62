package app.packdetail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * For kind 1 the state must hold a Number. Other kinds expect a Boolean value. A wrong type throws
 * ClassCastException.
 */
class ToggleStateCallback(
    private val state: MutableState<Any>,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // Scrolling is enabled only while the flag is off.
            0 -> { state.value = !(value as Boolean) }
            // Records the tooltip width the first time it is laid out.
            1 -> {
                val coordinates = value as LayoutCoordinates
                // Zero means not yet measured. Later layouts never overwrite a recorded width.
                if ((state.value as Number).toInt() == 0) {
                    state.value = coordinates.size.width
                }
            }
            // Mirrors the loading flag.
            else -> { state.value = value as Boolean }
        }
    }
}
