package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import typography.TextStyles

/** The weights that cards give their labels, helper texts and headings, and the figures' digits. */
object AppTypography {
    /** A body text's weight: regular. */
    fun body(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)

    fun labelStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)

    fun helperStyle(style: TextStyle): TextStyle = TextStyles.plain(style)

    /** A card's heading: the style in semi-bold. */
    fun heading(style: TextStyle): TextStyle = TextStyles.emphasized(style)

    /** The style in semi-bold, as a section's title takes it. */
    fun emphasized(style: TextStyle): TextStyle = TextStyles.emphasized(style)

    /** Figures: the style with tabular (equal-width) digits, so amounts line up. */
    fun numeric(style: TextStyle): TextStyle = style.copy(fontFeatureSettings = "tnum")

    /** A theme text style as the app draws text in it (the appearance sheet's row labels). */
    fun toTextStyle(style: TextStyle): TextStyle = app.typography.toTextStyle(style)

    /** The style in the app's font (as [toTextStyle]), as a list's footer takes it. */
    fun withAppFont(style: TextStyle): TextStyle = toTextStyle(style)

    /** The style in semi-bold (as [emphasized]), as an order header's pair takes it. */
    fun emphasize(style: TextStyle): TextStyle = emphasized(style)

    /** The style in semi-bold, as a percentage button's label takes it. */
    fun semiBold(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.SemiBold)

    /** The style in medium weight, as an input card's caption takes it. */
    fun medium(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
}

/** Runs [content] with the style's content colour and body text style as the defaults for text and icons. */
@Composable
fun ThemedContent(content: @Composable () -> Unit) {
    val style = StyleLocal.current
    CompositionLocalProvider(
        LocalContentColor provides style.colors.content.primary,
        LocalTextStyle provides style.typography.body,
        content = content
    )
}
