/*
 * Every argument goes unchanged and in the same order to O.R1_2.b, including the composer and the
 * changed and default bit masks, so callers written in this call shape pass them straight through.
 * Nothing is checked or changed on the way.
 */
package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/** material3's Text and its text style local, as the lowered cards name them. */
object Texts {
    /**
     * A getter, not a stored copy, so each read returns LocalTextStyle itself, the same local that
     * material3's Text reads its style from.
     */
    val localTextStyle: ProvidableCompositionLocal<TextStyle> get() = LocalTextStyle

    /** Text(...) in its lowered call shape (the arguments of O.R1_2.b). */
    fun text(
        text: String?, modifier: Modifier?, color: Any, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) = O.R1_2.b(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
    )
}
