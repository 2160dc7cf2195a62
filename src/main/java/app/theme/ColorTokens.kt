package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.colors.ThemeColors

/** Flat colour tokens that rows, chips and images read, each one of the style's colour roles. */
class ColorTokens(colors: ThemeColors) {
    val textPrimary: Color = colors.text.primary
    val textSecondary: Color = colors.text.secondary
    val chipBackground: Color = colors.surface.secondary
    val chipBorder: Color = colors.border.primary
    val containerColor: Color = colors.surface.card
    val contentColor: Color = colors.content.primary
    val selectedBackground: Color = colors.primary.muted
    val selectedContent: Color = colors.primary.main
    val unselectedContent: Color = colors.text.secondary
    val placeholder: Color = colors.surface.secondary
    val iconBackground: Color = colors.surface.secondary
    val primary: Color = colors.primary.main
}

/** The colour tokens of the style in effect. */
object LocalColorTokens {
    // One set of tokens per palette, built on first read.
    private val byPalette = java.util.WeakHashMap<ThemeColors, ColorTokens>()

    val current: ColorTokens
        @Composable
        @ReadOnlyComposable
        get() = StyleLocal.current.colors.let { colors -> synchronized(byPalette) { byPalette.getOrPut(colors) { ColorTokens(colors) } } }
}
