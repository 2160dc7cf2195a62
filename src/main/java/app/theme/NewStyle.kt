/*
 * Groups typography, material3 shapes, ThemeColors and a NewGradient with a dark flag into the one
 * value that StyleLocal supplies to composables. Equality and hash cover only the five constructor
 * fields, so the wrappers and aliases derived from them never change a comparison.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import app.colors.ThemeColors
import androidx.compose.material3.Shapes

class NewStyle(
    val typography: Typography,
    val shape: Shapes,
    val colors: ThemeColors,
    val gradient: NewGradient,
    /**
     * Whether this is the dark style; it takes part in equality.
     */
    val isDarkTheme: Boolean = false
) {

    /** What screens read off the style under other names, each derived from the fields above. */
    val isDark: Boolean get() = isDarkTheme
    /**
     * Built once when the style is constructed, unlike the getters here, so each read returns the
     * same AppShapes; gradients on the next line works the same way.
     */
    val shapes: AppShapes = AppShapes(shape)
    val gradients: AppGradients = AppGradients(gradient)
    val theme: ThemeColors get() = colors
    val colorScheme: ThemeColors get() = colors
    val iconColors: IconColors = IconColors(colors.icon.primary)
    val shimmerColor: Color get() = colors.surface.secondary
    /**
     * Creates a new TextColors on every read.
     */
    val textColors: TextColors get() = TextColors(TextColors.Role(colors.text.primary), TextColors.Role(colors.text.secondary))
    /**
     * Reads through shimmerColor, so placeholder always equals colors.surface.secondary.
     */
    val placeholder: Color get() = shimmerColor

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewStyle) return false

        if (typography != other.typography) return false
        if (shape != other.shape) return false
        if (colors != other.colors) return false
        if (gradient != other.gradient) return false

        return isDarkTheme == other.isDarkTheme
    }

    /**
     * Uses the same field order as equals, so equal styles give equal hashes.
     */
    override fun hashCode(): Int {
        var result = typography.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + gradient.hashCode()
        result = 31 * result + isDarkTheme.hashCode()
        return result
    }

    override fun toString(): String =
        "ZNewStyle(typography=$typography, shape=$shape, colors=$colors, gradient=$gradient, isDarkTheme=$isDarkTheme)"
}
