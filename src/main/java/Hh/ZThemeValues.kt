package Hh

import androidx.compose.ui.graphics.Color
import app.colors.ThemeColors
import app.theme.AppGradients
import app.theme.AppShapes
import app.theme.NewStyle
import app.theme.Typography

/** The design-system theme as the amount cards read it, derived from the app's [NewStyle]. */
class ZThemeValues(style: NewStyle) {
    val colors: Colors = Colors(style.colors)
    val shapes: AppShapes = style.shapes
    val typography: Typography = style.typography
    val gradients: AppGradients = style.gradients

    /** The style's colours under the names the cards read. */
    class Colors(colors: ThemeColors) {
        val outline: ThemeColors.Outline = colors.outline
        val surface: ThemeColors.Surface = colors.surface
        val state: ThemeColors.State = colors.state
        val textPrimary: Tone = Tone(colors.textPrimary.main)
        val textSecondary: Tone = Tone(colors.textSecondary.main)
        val icon: Icon = Icon(subtle = colors.icon.muted(), accent = colors.icon.accent())
    }

    /** A text tone. */
    class Tone(val normal: Color)

    /** The icon colours. */
    class Icon(val subtle: Color, val accent: Color)
}
