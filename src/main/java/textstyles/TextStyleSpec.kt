/*
 * Builds a Compose TextStyle from flat arguments. Each packed Long size (font size, letter
 * spacing, line height) becomes a TextUnit through toTextUnit. Colour, weight, family, style and
 * decoration pass straight into the constructor, and alignment is applied afterwards.
 */
package textstyles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import app.adapter.toTextUnit

/** TextStyle built from a colour and a font family (the sizes packed as TextUnits; 0 leaves a size unset). */
object TextStyleSpec {
    /**
     * A null textAlign returns the constructed style unchanged. A non-null one is set through
     * copy, so TextAlign.Center yields the same style with centred text.
     */
    @Suppress("UNUSED_PARAMETER")
    fun create(
        changed: Int, mask: Int, color: Color, fontSize: Long, letterSpacing: Long, lineHeight: Long,
        fontWeight: FontWeight?, fontFamily: FontFamily?, fontStyle: FontStyle?, textAlign: TextAlign?,
        textDecoration: TextDecoration?,
    ): TextStyle = TextStyle(
        color = color,
        fontSize = if (fontSize == 0L) TextUnit.Unspecified else fontSize.toTextUnit(),
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        fontStyle = fontStyle,
        textDecoration = textDecoration,
        letterSpacing = if (letterSpacing == 0L) TextUnit.Unspecified else letterSpacing.toTextUnit(),
        lineHeight = if (lineHeight == 0L) TextUnit.Unspecified else lineHeight.toTextUnit(),
    ).let { if (textAlign != null) it.copy(textAlign = textAlign) else it }
}
