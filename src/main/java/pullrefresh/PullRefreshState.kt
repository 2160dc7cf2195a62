package pullrefresh

import androidx.compose.runtime.mutableFloatStateOf

/**
 * How far a pull-to-refresh indicator has been pulled: [position] in pixels from the top of its slot,
 * moved by [onPull] (never above 0) and put back by [reset].
 */
class PullRefreshState {
    private val distance = mutableFloatStateOf(0f)

    fun position(): Float = distance.floatValue

    fun onPull(delta: Float) {
        distance.floatValue = (distance.floatValue + delta).coerceAtLeast(0f)
    }

    fun reset() {
        distance.floatValue = 0f
    }
}
