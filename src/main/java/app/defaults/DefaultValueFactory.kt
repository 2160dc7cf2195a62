package app.defaults

import app.colors.ThemeColors
import app.theme.GradientPresets
import app.theme.NewStyle
import app.theme.ShapePresets
import app.theme.TypographyDefaults

/**
 * The default values of the app's composition locals, by kind: 12 is the style that StyleLocal holds when
 * no theme provides one (the light style).
 */
class DefaultValueFactory(private val kind: Int) : () -> NewStyle {
    override fun invoke(): NewStyle = when (kind) {
        12 -> NewStyle(TypographyDefaults.defaultTypography, ShapePresets.defaultShapes, ThemeColors.light, GradientPresets.defaultGradient)
        else -> throw IllegalArgumentException("No default value of kind $kind")
    }
}
