/*
 * A MotionLayout that lets its children keep their clicks: only move events are offered to the
 * motion logic for interception, so the down and up events of a tap fall through to child views.
 */
package co.belrabex.hyperkyc.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout

class ClickableMotionLayout : MotionLayout
{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    // Only intercept drags so that taps still reach the children
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean
    {
        return ev?.action == MotionEvent.ACTION_MOVE && super.onInterceptTouchEvent(ev)
    }
}
