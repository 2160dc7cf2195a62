// Shrunk media3 video step (declared nowhere else): what app.dispatch.SwitchRunnable 3 hands a frame to.
package frames

/** Takes the frames released to it: each with its presentation time and its release time. */
interface FrameRenderer {
    fun onFrame(presentationTimeUs: Long, releaseTimeNs: Long)

    /** One frame: its presentation time ([first]) and release time ([second]). */
    data class Frame(val first: Long, val second: Long)
}
