package Hh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.StyleLocal

/** The theme in effect here: the one of the app's style ([StyleLocal]). */
object LocalZTheme {
    val current: ZThemeValues
        @Composable
        @ReadOnlyComposable
        get() = ZThemeValues(StyleLocal.current)
}
