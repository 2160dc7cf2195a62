package app.ui.listeners

import android.animation.ValueAnimator
import android.view.View

/**
 * Opens and closes [content] under a header: a tap on the header ([onViewClicked]) animates the
 * content's height between none and its full height (each step through [applyAnimatedValue], which
 * ValueAnimatorRouter kind 0 calls), turning [arrow] with it.
 */
class ExpandAnimationHelper(private val content: View, private val arrow: View? = null) {

    /** Whether the content is open (or opening). */
    var isExpanded: Boolean = content.visibility == View.VISIBLE
        private set

    private var fullHeight = 0

    /** Shows [fraction] (0 closed, 1 open) of the content's height. */
    fun applyAnimatedValue(fraction: Float) {
        content.visibility = if (fraction <= 0f) View.GONE else View.VISIBLE
        content.layoutParams = content.layoutParams.apply { height = if (fraction >= 1f) fullHeight else (fullHeight * fraction).toInt() }
        arrow?.rotation = 180f * fraction
    }

    /** Animates the content open when closed and closed when open. */
    fun toggle() {
        val parentWidth = (content.parent as? View)?.width ?: 0
        content.measure(
            if (parentWidth > 0) View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY) else View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED,
        )
        fullHeight = content.measuredHeight
        val (from, to) = if (isExpanded) 1f to 0f else 0f to 1f
        isExpanded = !isExpanded
        ValueAnimator.ofFloat(from, to).apply {
            duration = 200
            addUpdateListener(ValueAnimatorRouter(this@ExpandAnimationHelper, 0))
            start()
        }
    }

    companion object {
        /** The header's click step. */
        @JvmStatic
        fun onViewClicked(helper: ExpandAnimationHelper, view: View) = helper.toggle()
    }
}
