/*
 * A vertical, centred column of an icon, a title and a description, filled in by the setters after
 * construction.
 */
package transactions

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A list's empty state: an icon, a title and a description, centred. */
class EmptyStateView(context: Context) : LinearLayout(context) {
    private val icon = ImageView(context)
    /**
     * The title is 18 sp and the description keeps the default size; both centre their text.
     */
    private val title = TextView(context).apply { textSize = 18f; gravity = Gravity.CENTER }
    private val description = TextView(context).apply { gravity = Gravity.CENTER }

    /**
     * Children are added in this order, so the icon sits above the title and the description comes
     * last; each stays empty until its setter is called.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(icon)
        addView(title)
        addView(description)
    }

    fun setIcon(resId: Int) = icon.setImageResource(resId)

    fun setTitle(text: String) {
        title.text = text
    }

    fun setDescription(text: String) {
        description.text = text
    }
}
