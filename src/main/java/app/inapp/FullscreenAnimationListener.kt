/*
 * Drives a container resize animation frame by frame: each update interpolates width and height
 * between the initial and target sizes, logs progress and size, then writes the result into the
 * layout params of the media container, its direct parent and the primary container.
 */
package app.inapp

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import core.model.IntSize
import display.DisplayMode

// UTILITY: Fullscreen animation listener
class FullscreenAnimationListener(
    val host: ImageWidget,
    val primaryContainerLayout: RelativeLayout,
    val mediaContainer: FrameLayout,
    val initialContainerDimension: IntSize,
    val targetContainerDimension: IntSize,
    val displaySize: DisplayMode
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val h = host
        val p = primaryContainerLayout
        val c = mediaContainer
        val initialDim = initialContainerDimension
        val targetDim = targetContainerDimension
        val size = displaySize

        val metric = valueAnimator.animatedFraction

        h.sdkInstance.logger.log(message = FullscreenProgressTask(h, metric, size))

        // This is linear interpolation truncated by toInt: going from 300x200 to 1080x720 at
        // fraction 0.5 gives 690 by 460.
        val width = ((targetDim.width - initialDim.width) * metric + initialDim.width).toInt()
        val height = ((targetDim.height - initialDim.height) * metric + initialDim.height).toInt()

        h.sdkInstance.logger.log(message = LogContainerSize(h, width, height))

        // INFO: MediaContainer
        val mediaContainerLayoutParams = c.layoutParams
        mediaContainerLayoutParams.width = width
        mediaContainerLayoutParams.height = height

        // INFO: ParentLayout
        val parent = c.parent as View
        // The cast requires the media container to have a parent whenever frames arrive; a null
        // parent throws here.
        val parentLayoutParams = parent.layoutParams
        parentLayoutParams.width = width

        // Only in FULLSCREEN do the parent and primary container take the animated height; in
        // other modes they wrap their content around the media container.
        if (size == DisplayMode.FULLSCREEN) {
            parentLayoutParams.height = height
        } else {
            parentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // INFO: PrimaryContainerLayout
        val containerLayoutParams = p.layoutParams
        containerLayoutParams.width = width

        if (size == DisplayMode.FULLSCREEN) {
            containerLayoutParams.height = height
        } else {
            containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Reassigning the params, not just mutating them, makes each view request a new layout, so
        // this frame's size is applied.
        c.layoutParams = mediaContainerLayoutParams
        parent.layoutParams = parentLayoutParams
        p.layoutParams = containerLayoutParams

        h.sdkInstance.logger.log(message = LogContainerAnimation(h, metric, size))
    }
}
