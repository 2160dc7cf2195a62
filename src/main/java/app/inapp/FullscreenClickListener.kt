/*
 * When clicked, starts the expand-to-fullscreen transition: it asks the host to build an animator
 * for DisplayMode.FULLSCREEN, attaches a SecurityUiState listener that gets both controller icons,
 * and then starts the animator.
 */
package app.inapp

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import core.model.IntSize
import display.DisplayMode

class FullscreenClickListener(
    val host: ImageWidget,
    val primaryContainer: RelativeLayout,
    val mediaContainer: FrameLayout,
    val mediaDimension: IntSize,
    val mediaView: View,
    val fullscreenController: ImageView,
    val minimiseController: ImageView
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A fresh animator is built on every click, so each listener instance is bound to its own
        // animator.
        host.buildAnimator(
            primaryContainer, mediaContainer, mediaDimension,
            DisplayMode.FULLSCREEN, mediaView
        ).also { animator ->
            animator.addListener(
                SecurityUiState(
                    host, primaryContainer, mediaContainer,
                    fullscreenController, minimiseController, animator, mediaView
                )
            )
            animator.start()
        }
    }
}
