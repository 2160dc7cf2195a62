/*
 * Keeps the current input mode in Compose state and reports its integer value.
 */
package input.mode

import androidx.compose.runtime.mutableStateOf

class InputModeHolder(mode: Int, val validator: (InputMode) -> Boolean) : InputModeProvider {
    val stateHolder = mutableStateOf(InputMode(mode))

    override fun getMode(): Int = stateHolder.value.mode
}
