/*
 * When playback completes, pauses the video view and hides the host's controls in the given
 * controller layout.
 */
package app.inapp

import android.media.MediaPlayer
import android.widget.FrameLayout
import video.VideoPlayer

class VideoCompletionListener(
    val videoView: VideoPlayer,
    val host: ImageWidget,
    val controllerLayout: FrameLayout
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        videoView.pause()
        host.setControlsVisible(controllerLayout, visible = false)
    }
}
