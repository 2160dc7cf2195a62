package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.colors.ThemeColors
import app.theme.AppShapes
import app.theme.StyleLocal
import app.theme.Typography

/** The accent colour (the brand blue) as a packed ARGB value, for text drawn in it. */
const val ACCENT_COLOR: Long = 0xFF3D63F5

/** The colours, shapes and text styles of the style in effect, under the names the margin sheet reads them by. */
val appColors: ThemeColors
    @Composable @ReadOnlyComposable get() = StyleLocal.localStyle.current.colors

val appShapes: AppShapes
    @Composable @ReadOnlyComposable get() = StyleLocal.localStyle.current.shapes

val appTypography: Typography
    @Composable @ReadOnlyComposable get() = StyleLocal.localStyle.current.typography
