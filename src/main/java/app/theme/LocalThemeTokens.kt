package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The design tokens of the style in effect. */
object LocalThemeTokens {
    val current: ThemeTokens
        @Composable
        @ReadOnlyComposable
        get() = ThemeTokens(StyleLocal.current)
}
