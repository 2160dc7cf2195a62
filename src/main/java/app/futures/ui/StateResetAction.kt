/*
 * Sets a shared MutableState to a fixed value chosen by kind: 0 clears it to null, 1 sets
 * UiTheme.DefaultUiTheme, and any other kind sets DateRangeOption.Custom.
 */
package app.futures.ui

import range.DateRangeOption
import theme.UiTheme
import androidx.compose.runtime.MutableState

class StateResetAction(
    private val state: MutableState<Any?>,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = null
            }

            1 -> {
                state.value = UiTheme.DefaultUiTheme
            }

            else -> {
                state.value = DateRangeOption.Custom
            }
        }
    }
}
