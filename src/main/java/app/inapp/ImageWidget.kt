/*
 * Builds a native campaign's video view and resizes it between the campaign size and the device
 * size. createVideoView nests the player and a hidden controller holding the fullscreen and
 * minimise buttons inside two containers, and wires the click, prepared and completion listeners
 * to this widget. buildAnimator drives the container sizes and the media view's size from one
 * 0-to-1 animator. The two AnimatorListenerAdapter classes swap which button shows once an
 * animation ends, and the task classes build log lines.
 */
package app.inapp

import co.belrabex.hyperkyc.ui.ActionClickListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import core.model.IntSize
import core.model.SdkInstance
import display.DisplayMode
import styles.VideoPlayerStyle
import video.VideoPlayer

/**
 * The video widget of a native in-app: a video view with its play controls, a fullscreen and a
 * minimise button that animate the containers between the campaign size and the device size.
 */
class ImageWidget(
    val context: Context,
    val sdkInstance: SdkInstance,
    val campaignDimensions: IntSize,
    val deviceDimensions: IntSize
) {
    /**
     * Prefix of the log lines built by VideoPreparedTask and FullscreenProgressTask.
     */
    val tag = "InApp_8.2.0_VideoWidget"
    var mediaPlayer: MediaPlayer? = null
    var isMuted = false
        private set

    /**
     * The flag is stored whether or not a player exists; a volume of 0 silences both channels and
     * 1 is full volume.
     */
    fun setMuted(muted: Boolean) {
        isMuted = muted
        val volume = if (muted) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
    }

    /**
     * GONE rather than INVISIBLE, so hidden controls take no room in the layout.
     */
    fun setControlsVisible(controllerLayout: FrameLayout, visible: Boolean) {
        controllerLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /** Shows the button that undoes [muted]: unmute while muted, mute otherwise. */
        @JvmStatic
        fun updateMuteButtons(muted: Boolean, mute: ImageView, unmute: ImageView) {
            // Exactly one of the two buttons is visible: a muted state shows only unmute.
            mute.visibility = if (muted) View.GONE else View.VISIBLE
            unmute.visibility = if (muted) View.VISIBLE else View.GONE
        }
    }

    /** The container's size for [style]: the device width in fullscreen, else the campaign width. */
    fun containerSize(style: VideoPlayerStyle): IntSize =
        if (style.displaySize == DisplayMode.FULLSCREEN) deviceDimensions else campaignDimensions

    /** An animator from the current size of [mediaContainer] to [displaySize]'s size. */
    fun buildAnimator(
        primaryContainer: RelativeLayout, mediaContainer: FrameLayout, mediaDimension: IntSize,
        displaySize: DisplayMode, mediaView: View
    ): ValueAnimator {
        // Any mode other than FULLSCREEN animates back to the campaign size.
        val target = if (displaySize == DisplayMode.FULLSCREEN) deviceDimensions else campaignDimensions
        // Read from the container's layout params, not from its measured size.
        val initial = IntSize(mediaContainer.layoutParams.width, mediaContainer.layoutParams.height)
        val minimised = mediaDimension
        // Full device width, with the height scaled to keep the media's ratio, and maxOf guarding
        // against a zero width. For example, media of 320 by 180 on a 1080-wide device gives 180 *
        // 1080 / 320 = 607 after integer division.
        val fullscreen = IntSize(deviceDimensions.width, mediaDimension.height * deviceDimensions.width / maxOf(1, mediaDimension.width))
        // A single 300 ms animator drives both listeners, so the containers and the media view
        // change in step.
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener(FullscreenAnimationListener(this@ImageWidget, primaryContainer, mediaContainer, initial, target, displaySize))
            addUpdateListener(MediaSizeAnimationListener(displaySize, this@ImageWidget, mediaView, minimised, fullscreen))
        }
    }

    /** Sets [mediaView] to the size between [from] and [to] at [fraction]. */
    fun updateMediaSize(mediaView: View, from: IntSize, to: IntSize, fraction: Float) {
        // Linear interpolation truncated to whole pixels: going from 100 to 300 at fraction 0.5
        // gives 200. Reassigning layoutParams makes the view lay out again.
        val params = mediaView.layoutParams
        params.width = ((to.width - from.width) * fraction + from.width).toInt()
        params.height = ((to.height - from.height) * fraction + from.height).toInt()
        mediaView.layoutParams = params
    }

    /** Builds the video view of [url] with its controller layout, in a container of the campaign size. */
    fun createVideoView(url: String, hasAudio: Boolean, style: VideoPlayerStyle): FrameLayout {
        val mediaContainer = FrameLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(campaignDimensions.width, campaignDimensions.height)
        }
        val videoView = VideoPlayer(context).apply {
            layoutParams = FrameLayout.LayoutParams(campaignDimensions.width, campaignDimensions.height)
        }
        // The controller starts hidden, and inside it only the fullscreen button is visible at
        // first.
        val controller = FrameLayout(context).apply { visibility = View.GONE }
        val fullscreen = ImageView(context).apply { contentDescription = "fullscreen" }
        val minimise = ImageView(context).apply { contentDescription = "minimise"; visibility = View.GONE }
        controller.addView(fullscreen)
        controller.addView(minimise)
        mediaContainer.addView(videoView)
        mediaContainer.addView(controller)
        // A tap anywhere on the media goes to ActionClickListener, together with this widget and
        // the controller.
        mediaContainer.setOnClickListener(ActionClickListener(1, this, controller))
        val primary = RelativeLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(campaignDimensions.width, campaignDimensions.height)
        }
        primary.addView(mediaContainer)
        videoView.setOnPreparedListener(
            VideoPreparedListener(this, campaign.MediaMeta(hasAudio), controller, style, videoView, campaignDimensions, IntSize(0, 0))
        )
        videoView.setOnCompletionListener(VideoCompletionListener(videoView, this, controller))
        fullscreen.setOnClickListener(FullscreenClickListener(this, primary, mediaContainer, campaignDimensions, videoView, fullscreen, minimise))
        minimise.setOnClickListener(MinimiseClickListener(this, primary, mediaContainer, campaignDimensions, videoView, minimise, fullscreen))
        // The path is set only after every listener is registered, so the prepared and completion
        // callbacks are already in place when loading begins.
        videoView.setVideoPath(url)
        // The primary container is wrapped in a bare FrameLayout, which is the view the caller
        // receives.
        return primary.let { FrameLayout(context).apply { addView(it) } }
    }
}

/** After the fullscreen animation: the fullscreen button hides and the minimise button shows. */
class SecurityUiState(
    val host: ImageWidget, val primaryContainer: RelativeLayout, val mediaContainer: FrameLayout,
    val fullscreenController: ImageView, val minimiseController: ImageView, val animator: ValueAnimator, val mediaView: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fullscreenController.visibility = View.GONE
        minimiseController.visibility = View.VISIBLE
        // Clears the update listeners that buildAnimator added, so they are no longer kept on the
        // finished animator.
        animator.removeAllUpdateListeners()
    }
}

/** After the minimise animation: the minimise button hides and the fullscreen button shows. */
class MinimiseAnimatorListener(
    val host: ImageWidget, val primaryContainer: RelativeLayout,
    val minimiseController: ImageView, val fullscreenController: ImageView, val animator: ValueAnimator, val mediaView: View
) : AnimatorListenerAdapter() {
    /**
     * Mirrors SecurityUiState for the way back: only fullscreen is left to tap, and the animator's
     * update listeners are cleared.
     */
    override fun onAnimationEnd(animation: Animator) {
        minimiseController.visibility = View.GONE
        fullscreenController.visibility = View.VISIBLE
        animator.removeAllUpdateListeners()
    }
}

/**
 * The message is built, and the player read, only when the lambda is invoked.
 */
internal class VideoPreparedTask(private val widget: ImageWidget, private val mp: MediaPlayer) : () -> String {
    override fun invoke() = "${widget.tag} createVideoView() : onPrepareListener(): currentPosition= " +
        "${mp.currentPosition} videoHeight= ${mp.videoHeight} videoWidth= ${mp.videoWidth}"
}

/**
 * Log line for one animation step, built only when it is invoked.
 */
internal class FullscreenProgressTask(private val widget: ImageWidget, private val fraction: Float, private val size: DisplayMode) : () -> String {
    override fun invoke() = "${widget.tag} animateContainer(): fraction=$fraction displaySize: $size"
}
