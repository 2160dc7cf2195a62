package ralrevik.application.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The header of the selection screens (currency and pair pickers): a title, a subtitle line under
 * it and an icon at the end.
 */
class SelectionHeader(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val title = TextView(context).apply {
        textSize = 20f
        setTypeface(typeface, Typeface.BOLD)
    }
    private val subtitle = TextView(context).apply { textSize = 13f }
    private val endIcon = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(title)
            addView(subtitle)
        }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(endIcon, LayoutParams(size, size))
    }

    /** Shows [text] as the title. */
    fun ivTitle(text: String) {
        title.text = text
    }

    /** Shows [text] under the title. */
    fun tvSubtitle(text: String) {
        subtitle.text = text
    }

    /** Shows the drawable [resId] at the end. */
    fun ivEndIcon(resId: Int) {
        endIcon.setImageResource(resId)
    }
}
