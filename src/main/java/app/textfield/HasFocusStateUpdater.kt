package app.textfield

import h0.v_2
import androidx.compose.runtime.MutableState

/**
 * Copies the hasFocus flag of each event it receives into hasFocusState.
 */
class HasFocusStateUpdater(
    private val hasFocusState: MutableState<Boolean>,
    private val mode: Int
) : (v_2) -> Unit {
    override fun invoke(it: v_2) {
        // Every mode stores the focus state the same way
        when (mode) {
            0 -> hasFocusState.value = it.hasFocus
            else -> hasFocusState.value = it.hasFocus
        }
    }
}
