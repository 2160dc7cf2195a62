/*
 * Resizes the media view on each animation frame by passing a start size, an end size and the
 * current fraction to the host's updateMediaSize; the display mode decides which stored dimension
 * is the start and which is the end.
 */
package app.inapp

import android.animation.ValueAnimator
import android.view.View
import core.model.IntSize
import display.DisplayMode

/**
 * UTILITY: Media size animation listener
 */
class MediaSizeAnimationListener(
    val displaySize: DisplayMode,
    val host: ImageWidget,
    val mediaView: View,
    val minimisedMediaDimension: IntSize,
    val fullScreenMediaDimension: IntSize
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (displaySize) {
                DisplayMode.FULLSCREEN -> {
                    host.updateMediaSize(
                        mediaView, minimisedMediaDimension,
                        fullScreenMediaDimension, valueAnimator.animatedFraction
                    )
                }
                // Minimising runs the interpolation in reverse, from the fullscreen size to the
                // minimised one; any other mode leaves the view untouched.
                DisplayMode.MINIMISED -> {
                    host.updateMediaSize(
                        mediaView, fullScreenMediaDimension,
                        minimisedMediaDimension, valueAnimator.animatedFraction
                    )
                }
                else -> {
                    /* no-op */
                }
            }
    }
}
