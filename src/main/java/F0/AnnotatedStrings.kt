// Adapter: the shrunk names of Compose's AnnotatedString Builder (AnnotatedString.a_2) and of the SpanStyle
// constructor in its lowered shape (F0.t_2: raw Color and TextUnit values, then the default mask), with the
// members that lowered code calls (callers import F0.*).
package F0

import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedString.Range
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import app.adapter.toColor
import app.adapter.toColorArg
import app.adapter.toTextUnit
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/** AnnotatedString.Builder(), reached as AnnotatedString.a_2(). */
fun AnnotatedString.Companion.a_2(): AnnotatedString.Builder = AnnotatedString.Builder()

/** getStringAnnotations(tag, start, end), its arguments in the outlined order. */
fun AnnotatedString.a(start: Int, end: Int, tag: String): List<Range<String>> = getStringAnnotations(tag, start, end)

/** The item of an annotation range. */
val <T> Range<T>.a: T get() = item

fun AnnotatedString.Builder.c(text: String) = append(text)
fun AnnotatedString.Builder.g(style: SpanStyle): Int = pushStyle(style)
fun AnnotatedString.Builder.e(index: Int) = pop(index)
fun AnnotatedString.Builder.h(): AnnotatedString = toAnnotatedString()

fun t_2(
    color: Any, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, mask: Int
): SpanStyle {
    fun isDefault(bit: Int) = mask and (1 shl bit) != 0
    return SpanStyle(
        color = if (isDefault(0)) Color.Unspecified else color.toColorArg(),
        fontSize = if (isDefault(1)) TextUnit.Unspecified else fontSize.toTextUnit(),
        fontWeight = fontWeight, fontStyle = fontStyle, fontSynthesis = fontSynthesis, fontFamily = fontFamily,
        fontFeatureSettings = fontFeatureSettings,
        letterSpacing = if (isDefault(7)) TextUnit.Unspecified else letterSpacing.toTextUnit(),
        baselineShift = baselineShift, textGeometricTransform = textGeometricTransform, localeList = localeList,
        background = if (isDefault(11)) Color.Unspecified else background.toColor(),
        textDecoration = textDecoration, shadow = shadow
    )
}
