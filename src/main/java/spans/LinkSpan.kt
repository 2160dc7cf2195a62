package spans

import android.content.Context
import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * The look of a link inside running text ([text] of [context]'s screen): its colour, bold and
 * underlined; the click goes to a ClickableSpan set over the same range.
 */
class LinkSpan(context: Context, private val color: Int, val text: String) : CharacterStyle() {
    override fun updateDrawState(paint: TextPaint) {
        paint.color = color
        paint.isFakeBoldText = true
        paint.isUnderlineText = true
    }
}
