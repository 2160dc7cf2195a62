package app.ui.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import layouts.ShimmerLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.semantics

/**
 * The sweep of the loading placeholders on one screen: [progress] runs from 0 to 1 and repeats, and every
 * placeholder that shares the state moves in step.
 */
class ShimmerState(val progress: State<Float>) {
    /** Which placeholder layout the list shows while loading. */
    val shimmer = mutableStateOf(ShimmerLayout.Default)

    /** The sweep's position, as placeholders that fade with it read it. */
    val fraction: State<Float> get() = progress
}

/** A shimmer state whose sweep repeats every 1.2 s while it stays in composition. */
@Composable
fun rememberShimmerState(): ShimmerState {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val progress = transition.animateFloat(
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer progress"
    )
    return remember(progress) { ShimmerState(progress) }
}

/**
 * Covers the element with a loading placeholder in [shape]: [color] with a lighter band sweeping across it as
 * [state] runs. The element's own content is not drawn; the placeholder reads "Loading" to accessibility.
 */
fun Modifier.shimmer(shape: Shape = RectangleShape, state: ShimmerState, color: Color = PlaceholderColor): Modifier =
    semantics { contentDescription = "Loading" }.drawWithContent {
        val sweep = state.progress.value
        val band = size.width.coerceAtLeast(1f)
        val start = -band + 3 * band * sweep
        val brush = Brush.linearGradient(
            listOf(color, color.copy(alpha = color.alpha * 0.4f), color),
            start = Offset(start, 0f), end = Offset(start + band, size.height)
        )
        drawOutline(shape.createOutline(size, layoutDirection, this), brush)
    }

/** The placeholder in [color]. */
fun Modifier.shimmer(color: Color, state: ShimmerState): Modifier = shimmer(RectangleShape, state, color)

/** The grey of a placeholder. */
val PlaceholderColor = Color(0xFFC9CED6)

/** The same placeholder for callers that name it through this object. */
object ShimmerModifiers {
    fun shimmer(modifier: Modifier, shape: Shape, state: ShimmerState): Modifier = modifier.shimmer(shape, state)

    @Composable
    fun rememberShimmerState(): ShimmerState = app.ui.shimmer.rememberShimmerState()
}

/** A row of [count] round placeholders of [size] dp. */
@Composable
fun ShimmerPlaceholder(count: Int, size: Int, state: ShimmerState) {
    androidx.compose.foundation.layout.Row(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp)) {
        repeat(count) {
            androidx.compose.foundation.layout.Box(Modifier.size(size.dp).shimmer(CircleShape, state))
        }
    }
}

/** A card's loading placeholder in [shape], sweeping with [shimmerState]. */
fun Modifier.cardShimmerModifier(shape: Shape, shimmerState: ShimmerState): Modifier = shimmer(shape, shimmerState)
