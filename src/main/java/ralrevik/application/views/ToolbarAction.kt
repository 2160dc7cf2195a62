/*
 * Toolbar icon built from two stacked image views, a solid one and a gradient one, that show the
 * same drawable, with only one visible at a time. The layout attributes choose the drawable and
 * the starting style, and the setters can change either one later.
 */
package ralrevik.application.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import ralrevik.application.R

class ToolbarAction : FrameLayout {

    private val gradientIcon: ImageView
    private val solidIcon: ImageView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.toolbar_action, this)
        solidIcon = findViewById(R.id.image)
        gradientIcon = findViewById(R.id.image_gradient)
        val set = context.theme.obtainStyledAttributes(attrs, R.styleable.ToolbarAction, 0, 0)

        // Index 0 is read as the drawable and index 1 as the gradient flag, which defaults to
        // false (solid icon). Recycling in finally releases the typed array even if a read throws.
        try {
            val drawable = set.getDrawable(0)
            if (drawable != null) {
                solidIcon.setImageDrawable(drawable)
                gradientIcon.setImageDrawable(drawable)
            }
            val isGradientIcon = set.getBoolean(1, false)
            solidIcon.visibility = if (isGradientIcon) GONE else View.VISIBLE
            gradientIcon.visibility = if (isGradientIcon) View.VISIBLE else GONE
        } finally {
            set.recycle()
        }
    }

    fun setGradientIcon(isGradientIcon: Boolean) {
        solidIcon.visibility = if (isGradientIcon) GONE else View.VISIBLE
        gradientIcon.visibility = if (isGradientIcon) View.VISIBLE else GONE
    }

    /**
     * Both views get the image, so a later setGradientIcon call still shows the same icon.
     */
    fun setIcon(resId: Int) {
        solidIcon.setImageResource(resId)
        gradientIcon.setImageResource(resId)
    }
}
