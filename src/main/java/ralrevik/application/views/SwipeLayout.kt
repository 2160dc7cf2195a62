package ralrevik.application.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * A row that slides sideways: its last child ([contentView]) follows the finger up to
 * [clampDistance] either way, the views below it show through. Reaching the clamp tells the
 * [SwipeListener] (onLeft: slid to the left); letting go before slides the row back. [offset] is
 * the content's left edge, which animators move.
 */
class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** What the row tells about a swipe. */
    interface SwipeListener {
        fun onSwipeStarted()
        fun onSwipeCancelled()
        fun onSwipeReset()
        fun onSwipeClampReached(onLeft: Boolean)
    }

    private var listener: SwipeListener? = null

    /** The running slide-back animation, if any. */
    var offsetAnimator: WeakReference<ObjectAnimator>? = null

    /** How far the content slides before the swipe counts (a third of the row by default). */
    var clampDistance: Int = 0
        get() = if (field > 0) field else width / 3

    val contentView: View?
        get() = if (childCount > 0) getChildAt(childCount - 1) else null

    private var clamped = false

    var dragHelper: ViewDragHelper? = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child == contentView

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            clamped = false
            listener?.onSwipeStarted()
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(-clampDistance, clampDistance)

        override fun getViewHorizontalDragRange(child: View): Int = clampDistance

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (!clamped && clampDistance > 0 && abs(left) >= clampDistance) {
                clamped = true
                listener?.onSwipeClampReached(left < 0)
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            if (!clamped) listener?.onSwipeCancelled()
            dragHelper?.settleCapturedViewAt(0, releasedChild.top)
            invalidate()
        }
    })

    fun setOnSwipeListener(listener: SwipeListener?) {
        this.listener = listener
    }

    /** The content's left edge. */
    var offset: Int
        get() = contentView?.left ?: 0
        set(value) {
            val content = contentView ?: return
            content.offsetLeftAndRight(value - content.left)
            if (value == 0) listener?.onSwipeReset()
        }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        dragHelper?.shouldInterceptTouchEvent(ev) ?: super.onInterceptTouchEvent(ev)

    private var downX = 0f

    /** Drags the content; a tap that didn't move is a click of the row. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val helper = dragHelper ?: return super.onTouchEvent(event)
        helper.processTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_UP -> if (abs(event.x - downX) < helper.touchSlop) performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun computeScroll() {
        if (dragHelper?.continueSettling(true) == true) postInvalidateOnAnimation()
    }
}
