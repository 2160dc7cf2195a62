/*
 * Gives composables read-only shortcuts to the colours, shapes and typography of the theme in
 * effect; each getter reads LocalZTheme.current, which builds a fresh ZThemeValues from the
 * current style.
 */
package Hh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.AppShapes
import app.theme.Typography

/** Shortcuts to the parts of [LocalZTheme]'s current theme. */
object ZTheme {
    val colors: ZThemeValues.Colors
        @Composable @ReadOnlyComposable get() = LocalZTheme.current.colors
    val shapes: AppShapes
        @Composable @ReadOnlyComposable get() = LocalZTheme.current.shapes
    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalZTheme.current.typography
}
