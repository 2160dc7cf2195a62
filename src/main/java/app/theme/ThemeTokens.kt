package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.colors.ThemeColors

/** The design tokens that the pack cards read: content colours and text styles of a [NewStyle]. */
class ThemeTokens(style: NewStyle) {
    val colors = Colors(style.colors)
    val typo = Typo(style.typography)

    /** One colour role; [brush] is the colour it paints with. */
    class ColorToken(val brush: Color)

    class Colors(colors: ThemeColors) {
        val mutedContentColor = ColorToken(colors.subtext.normal())
        val secondaryContentColor = ColorToken(colors.text.secondary)
    }

    class Typo(typography: Typography) {
        val subHeadingStyleMD: TextStyle = typography.subtitle
        val bodyStyleSM: TextStyle = typography.bodySmall
    }
}
