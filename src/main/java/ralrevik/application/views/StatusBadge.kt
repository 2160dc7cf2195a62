package ralrevik.application.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/** A rounded label that shows a status (the account screen's "Verified" badge) in its colours. */
class StatusBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /** Shows [text] in the colour [textColorRes] on a rounded background of [backgroundColorRes]. */
    fun setStatus(textColorRes: Int, backgroundColorRes: Int, text: String) {
        this.text = text
        setTextColor(ContextCompat.getColor(context, textColorRes))
        background = GradientDrawable().apply {
            cornerRadius = 12 * resources.displayMetrics.density
            setColor(ContextCompat.getColor(context, backgroundColorRes))
        }
    }
}
