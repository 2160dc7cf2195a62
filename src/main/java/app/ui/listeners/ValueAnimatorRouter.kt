package app.ui.listeners

import android.animation.ValueAnimator
import android.view.View

/**
 * Shared animator update listener; [kind] selects which action runs on [target].
 */
class ValueAnimatorRouter(@JvmField val target: Any, @JvmField val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Kind 0 needs an animator producing Float values; any other kind needs Int values, applied as
     * a background color.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> (target as ExpandAnimationHelper).applyAnimatedValue(animation.animatedValue as Float)
            else -> (target as View).setBackgroundColor(animation.animatedValue as Int)
        }
    }
}
