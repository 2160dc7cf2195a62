/*
 * Pulses the layout's own alpha between 1 and 0.4 with one endless animator, which startShimmer
 * and stopShimmer control.
 */
package ralrevik.application.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A loading placeholder: its grey skeleton children pulse (fade in and out) while shimmering. */
class ShimmerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val pulse: ObjectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f).apply {
        duration = 800
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    fun startShimmer() {
        // The isStarted check keeps a second call from restarting the pulse mid-fade.
        if (!pulse.isStarted) pulse.start()
    }

    fun stopShimmer() {
        pulse.cancel()
        // Cancelling leaves alpha wherever the pulse stopped, so it is reset to fully opaque.
        alpha = 1f
    }

    override fun onDetachedFromWindow() {
        stopShimmer()
        super.onDetachedFromWindow()
    }
}
