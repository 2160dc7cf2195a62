// Adapter: the shrunk names O.R1_2.b and O.R1_2.c of material3's Text (for a String and for an AnnotatedString),
// in their lowered call shape: raw value-class arguments (the colour packed, or a theme Color), then composer, changed flags and the default mask.
// Each runs the real Text on the composer it is given.
package O

import app.adapter.composeOn
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.adapter.toColorArg
import app.adapter.toTextUnit
import app.adapter.toValueOf

/**
 * Holds three Text entry points: a source-form b, a lowered b for plain strings and a lowered c
 * for annotated strings. The two lowered ones first decode their packed arguments into a TextArgs,
 * then call material3's Text inside composeOn with the composer they were given.
 */
object R1_2 {
    /** A Text call in source form with its text, colour and style only. */
    @Composable
    @JvmStatic
    fun b(text: String, color: androidx.compose.ui.graphics.Color, style: TextStyle) = Text(text, color = color, style = style)

    /**
     * Lowered String form. A null text is drawn as an empty string. The changed and changed1 flags
     * are never read, so Text works out its own skipping. Bit 16 of default picks
     * LocalTextStyle.current over style; when that bit is clear, style must be non-null or the !!
     * throws.
     */
    @JvmStatic
    fun b(
        text: String?, modifier: Modifier?, color: Any, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int
    ) {
        // Decoding happens before composing, and bits 1 to 14 sit at the same positions in both
        // forms because their parameters match up to minLines. For example, default = 6 (bits 1
        // and 2) yields Modifier and Color.Unspecified and ignores the passed modifier and color.
        val args = TextArgs(modifier, color, fontSize, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, default)
        // LocalTextStyle.current is read inside this block, where a composition is active.
        composer.composeOn {
            Text(
                text.orEmpty(), args.modifier, args.color, fontSize = args.fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
                fontFamily = fontFamily, letterSpacing = args.letterSpacing, textDecoration = textDecoration,
                textAlign = textAlign, lineHeight = args.lineHeight, overflow = args.overflow, softWrap = args.softWrap,
                maxLines = args.maxLines, minLines = args.minLines, onTextLayout = onTextLayout,
                style = if (default and (1 shl 16) != 0) LocalTextStyle.current else style!!
            )
        }
    }

    /**
     * AnnotatedString form. From the inline content on, its mask bits sit one higher than in the
     * String form: 15 gives an empty inlineContent map, 16 a no-op onTextLayout and 17 the local
     * text style. A clear bit with a null argument throws at the !!.
     */
    @JvmStatic
    fun c(
        text: AnnotatedString, modifier: Modifier?, color: Any, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Map<String, InlineTextContent>?, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) {
        val args = TextArgs(modifier, color, fontSize, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, default)
        composer.composeOn {
            Text(
                text, args.modifier, args.color, fontSize = args.fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
                fontFamily = fontFamily, letterSpacing = args.letterSpacing, textDecoration = textDecoration,
                textAlign = textAlign, lineHeight = args.lineHeight, overflow = args.overflow, softWrap = args.softWrap,
                maxLines = args.maxLines, minLines = args.minLines,
                inlineContent = if (default and (1 shl 15) != 0) emptyMap() else inlineContent!!,
                onTextLayout = if (default and (1 shl 16) != 0) { {} } else onTextLayout!!,
                style = if (default and (1 shl 17) != 0) LocalTextStyle.current else style!!
            )
        }
    }
}

/** The arguments that both Text forms share, each at its default where the mask bit is set. */
private class TextArgs(
    modifier: Modifier?, color: Any, fontSize: Long, letterSpacing: Long, lineHeight: Long, overflow: Int,
    softWrap: Boolean, maxLines: Int, minLines: Int, default: Int
) {
    /**
     * Bit n of default set means parameter n (text counted as 0) takes Text's default. For
     * example, default = 1 shl 11 = 2048 gives overflow Clip whatever Int was passed.
     */
    private fun isDefault(bit: Int, default: Int) = default and (1 shl bit) != 0
    val modifier: Modifier = if (isDefault(1, default)) Modifier else modifier!!
    /**
     * The colour arrives untyped, either packed or as a theme Color, and toColorArg turns it into
     * a Color.
     */
    val color: Color = if (isDefault(2, default)) Color.Unspecified else color.toColorArg()
    /**
     * fontSize, letterSpacing and lineHeight arrive as packed longs and are unpacked by
     * toTextUnit.
     */
    val fontSize: TextUnit = if (isDefault(3, default)) TextUnit.Unspecified else fontSize.toTextUnit()
    val letterSpacing: TextUnit = if (isDefault(7, default)) TextUnit.Unspecified else letterSpacing.toTextUnit()
    val lineHeight: TextUnit = if (isDefault(10, default)) TextUnit.Unspecified else lineHeight.toTextUnit()
    /**
     * The passed Int is handed to toValueOf together with these five candidates, in this order.
     */
    val overflow: TextOverflow = if (isDefault(11, default)) TextOverflow.Clip
        else overflow.toValueOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible, TextOverflow.StartEllipsis, TextOverflow.MiddleEllipsis)
    /**
     * A set bit forces true, which is Text's default; a clear bit keeps the flag passed in.
     */
    val softWrap: Boolean = isDefault(12, default) || softWrap
    /**
     * Int.MAX_VALUE is Text's "no limit"; minLines defaults to 1 just below.
     */
    val maxLines: Int = if (isDefault(13, default)) Int.MAX_VALUE else maxLines
    val minLines: Int = if (isDefault(14, default)) 1 else minLines
}
