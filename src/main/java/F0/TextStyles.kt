// Adapter: the shrunk name of Compose's TextStyle outlined factory
// z_2(fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, mask) with packed TextUnits (the mask marks the
// fields left at their defaults: all but these five, and fontWeight when it is null).
package F0

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.adapter.toTextUnit

fun z_2(fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, lineHeight: Long, mask: Int): TextStyle =
    TextStyle(
        fontSize = fontSize.toTextUnit(), fontWeight = fontWeight, fontFamily = fontFamily,
        letterSpacing = letterSpacing.toTextUnit(), lineHeight = lineHeight.toTextUnit()
    )
