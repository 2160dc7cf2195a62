package app.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Copies the hasFocus flag of each event it receives into hasFocusState.
 */
class HasFocusStateUpdater(
    private val hasFocusState: MutableState<Boolean>,
    private val mode: Int
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        // Every mode stores the focus state the same way
        when (mode) {
            0 -> hasFocusState.value = it.hasFocus
            else -> hasFocusState.value = it.hasFocus
        }
    }
}
