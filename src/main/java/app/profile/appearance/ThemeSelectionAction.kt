package app.profile.appearance

import androidx.compose.runtime.MutableState
import theme.UiTheme

// kind 0 selects the system theme option; any other kind clears a boolean flag.
class ThemeSelectionAction(
    val state: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    /**
     * Kind is read on each call, so one instance always performs the same write.
     */
    override fun invoke() {
        when (kind) {
            0 -> state.value = UiTheme.SystemThemeOption
            else -> state.value = false
        }
    }
}
