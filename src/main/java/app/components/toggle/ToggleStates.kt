package app.components.toggle

import app.ui.bottomsheet.ToggleState

/** Reads a two-position switch's state. */
object ToggleStates {
    /** Whether the switch is on. */
    fun isChecked(state: ToggleState): Boolean = state == ToggleState.On
}
