package app.profile.appearance

import androidx.compose.runtime.MutableState
import range.DateRangeOption
import theme.UiTheme

// kind 0 selects the dark theme, 1 toggles a boolean flag, anything else resets the range to seven days.
class AppearanceStateAction(
    val state: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.value = UiTheme.DarkThemeOption
            // Kind 1 requires the state to hold a Boolean; the cast throws when it holds a theme.
            1 -> state.value = !(state.value as Boolean)
            else -> state.value = DateRangeOption.SevenDays
        }
    }
}
