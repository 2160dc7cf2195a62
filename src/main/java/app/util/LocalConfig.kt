package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.StyleLocal

/** The screen's display settings, as composables read them: whether the dark style is on. */
class DisplayConfig(val isDark: Boolean)

object LocalConfig {
    val current: DisplayConfig
        @Composable @ReadOnlyComposable get() = DisplayConfig(StyleLocal.current.isDark)
}
