package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween

/**
 * A progress between 0 and 1 that animates to its target: [value] is the current fraction (a
 * progress bar draws that share of its width), [animateTo] moves it.
 */
class ProgressAnimator(initial: Float = 0f) {
    private val animatable = Animatable(initial.coerceIn(0f, 1f))

    val value: Float get() = animatable.value

    suspend fun animateTo(target: Float, spec: AnimationSpec<Float> = tween(300)) {
        animatable.animateTo(target.coerceIn(0f, 1f), spec)
    }
}
