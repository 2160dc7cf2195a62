package app.ui.shimmer

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

/** A placeholder shimmering in [color] on its own shimmer state (a placeholder that has no list's state to share). */
fun Modifier.shimmer(color: Color): Modifier = composed { shimmer(color, rememberShimmerState()) }
