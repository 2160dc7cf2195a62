// Shrunk media3 progressive media source (declared nowhere else): told when its period learns its timeline.
package source

interface ProgressiveSource {
    fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
}
