/*
 * Mirrors the fullscreen click listener for the minimise button: it builds an animator for
 * DisplayMode.MINIMISED, attaches a MinimiseAnimatorListener, and starts it.
 */
package app.inapp

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import core.model.IntSize
import display.DisplayMode

class MinimiseClickListener(
    val host: ImageWidget,
    val primaryContainer: RelativeLayout,
    val mediaContainer: FrameLayout,
    val mediaDimension: IntSize,
    val mediaView: View,
    val minimiseController: ImageView,
    val fullscreenController: ImageView
) : View.OnClickListener {

    override fun onClick(v: View) {
        host.buildAnimator(
            primaryContainer, mediaContainer, mediaDimension,
            DisplayMode.MINIMISED, mediaView
        ).also { animator ->
            animator.addListener(
                MinimiseAnimatorListener(
                    host, primaryContainer,
                    minimiseController, fullscreenController, animator, mediaView
                )
            )
            // The listener is added before start so it receives the animation's first event.
            animator.start()
        }
    }
}
