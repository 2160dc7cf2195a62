/*
 * Finishes video setup once the player is prepared: it logs, sets crop-to-fit scaling, hands the
 * player to the host, mutes it when the media has no audio and shows the controls. It then sizes
 * the video view according to the display mode.
 */
package app.inapp

import android.media.MediaPlayer
import android.widget.FrameLayout
import campaign.MediaMeta
import core.model.IntSize
import display.DisplayMode
import styles.VideoPlayerStyle
import video.VideoPlayer

class VideoPreparedListener(
    val host: ImageWidget,
    val mediaMeta: MediaMeta,
    val controllerLayout: FrameLayout,
    val primaryContainerStyle: VideoPlayerStyle,
    val videoView: VideoPlayer,
    val campaignViewDimension: IntSize,
    val toExclude: IntSize
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        val h1 = host
        val meta = mediaMeta
        val ctrl = controllerLayout
        val style = primaryContainerStyle
        val view = videoView
        val dimen = campaignViewDimension
        val exclude = toExclude

        h1.sdkInstance.logger.log(message = VideoPreparedTask(h1, mp))

        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        h1.mediaPlayer = mp
        h1.setMuted(!meta.hasAudio)
        h1.setControlsVisible(ctrl, true)

        when (style.displaySize) {
            DisplayMode.FULLSCREEN -> {
                val cSize = h1.containerSize(style)
                val weight = view.layoutParams
                weight.width = cSize.width
                // The height keeps the video's aspect ratio at the container width using integer
                // division, so a 1920x1080 video in a 1080-wide container gets a height of 607.
                weight.height = mp.videoHeight * cSize.width / mp.videoWidth
            }
            DisplayMode.MINIMISED -> {
                val weight = view.layoutParams
                // Minimised width adds the excluded width onto the campaign view width, while the
                // height stays at the campaign height.
                weight.width = dimen.width + exclude.width
                weight.height = dimen.height
            }
            else -> /* no-op */ Unit
        }
    }
}
