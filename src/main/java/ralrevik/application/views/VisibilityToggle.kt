/*
 * Two-segment toggle that inflates two frame segments and marks the selected one with a border
 * drawable. The first VisibilityToggle attribute sets the initial choice, which defaults to the
 * first segment.
 */
package ralrevik.application.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import ralrevik.application.R

class VisibilityToggle : LinearLayout {

    private val firstSegment: FrameLayout
    private val secondSegment: FrameLayout

    companion object {
        const val DEFAULT_STATE = 0
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.visibility_toggle, this)
        firstSegment = findViewById(R.id.visibility_toggle_first_segment)
        secondSegment = findViewById(R.id.visibility_toggle_second_segment)
        val set = context.theme.obtainStyledAttributes(attrs, R.styleable.VisibilityToggle, 0, 0)
        try {
            // This defaults to true, so without the attribute the first segment starts selected.
            // The typed array is recycled even if this throws.
            val firstSelected = set.getBoolean(0, true)
            setChecked(firstSelected)
        } finally {
            set.recycle()
        }
    }

    // The chosen segment gets the border, the other one loses its background
    fun setChecked(checked: Boolean) {
        val selected = if (checked) firstSegment else secondSegment
        val deselected = if (!checked) firstSegment else secondSegment

        // Resource 0 clears the background, so repeated switching always leaves exactly one
        // segment with a border.
        deselected?.setBackgroundResource(0)
        selected?.setBackgroundResource(R.drawable.toggle_button_border)
    }
}
