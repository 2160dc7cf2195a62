package app.ui.listeners

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

/**
 * A row of views that fits what it can into [visibleContainer] and moves the rest into
 * [overflowContainer] behind [overflowButton]; androidx.activity.k_2 (kind 6) redoes that layout
 * and, when everything fits, starts [expandAnimator] for [collapseTarget].
 */
class ExpandAnimationHelper(
    @JvmField val host: View,
    @JvmField val visibleContainer: ViewGroup?,
    @JvmField val overflowContainer: ViewGroup?,
    @JvmField val overflowButton: View?,
    @JvmField val leadingView: View?,
    @JvmField val collapseTarget: View?,
    @JvmField val expandAnimator: Animator,
    @JvmField val collapseAnimator: Animator,
) {
    companion object {
        /** The width a view takes in the row: its measured width and horizontal margins; 0 when absent or gone. */
        @JvmStatic
        fun widthOf(view: View?): Int {
            if (view == null || view.visibility == View.GONE) return 0
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            return view.measuredWidth + (params?.leftMargin ?: 0) + (params?.rightMargin ?: 0)
        }
    }
}
