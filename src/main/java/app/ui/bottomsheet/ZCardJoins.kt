package app.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer

/** A design-system card in [shape] (the pack message card's). */
@Composable
fun ZCard(modifier: Modifier = Modifier, shape: Shape, content: @Composable ColumnScope.() -> Unit) {
    val style = app.theme.StyleLocal.current
    androidx.compose.material3.Surface(
        modifier = modifier,
        shape = shape,
        color = style.colors.surface.card,
        border = androidx.compose.foundation.BorderStroke(1.dp, style.colors.border.primary)
    ) {
        androidx.compose.foundation.layout.Column(content = content)
    }
}

/** The status banner with its text named [message]. */
@Composable
fun StatusBanner(message: String, type: AlertType, modifier: Modifier) =
    StatusBanner(title = message, type = type, modifier = modifier)

/** The loading placeholder of a status banner: one caption line tall. */
@Composable
fun StatusBannerShimmer(modifier: Modifier = Modifier, shimmerState: ShimmerState) =
    androidx.compose.foundation.layout.Box(modifier.height(16.dp).shimmer(MaterialTheme.shapes.extraSmall, shimmerState))
