package app.ui.shimmer

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import app.theme.StyleLocal

/** The rectangular placeholder sweeping with [state]. */
fun Modifier.shimmer(state: ShimmerState): Modifier = shimmer(shape = androidx.compose.ui.graphics.RectangleShape, state = state)

/** The placeholder in [shape] sweeping with [state], in the style's shimmer colour. */
fun Modifier.shimmerModifier(shape: Shape, state: ShimmerState): Modifier = composed {
    shimmer(shape, state, StyleLocal.current.shimmerColor)
}

/** A still placeholder background in [shape], in the style's shimmer colour. */
fun Modifier.shimmerBackground(shape: Shape): Modifier = composed {
    background(StyleLocal.current.shimmerColor, shape)
}
