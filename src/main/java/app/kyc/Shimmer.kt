/*
 * Builds a card-shaped loading placeholder. ShimmerBox runs the shimmer with the style's card
 * shape over a fully transparent ThemedSurface, so the placeholder takes the real card's size.
 * ThemedSurface draws the card with the surface background colour, a 1 dp primary border and a
 * KycInfoRow inside.
 */
package app.kyc

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer

@Composable
fun ShimmerBox(
    shimmerState: ShimmerState,
    modifier: Modifier = Modifier
) {

    val shape = StyleLocal.localStyle.current.shapes
    Box(
        modifier = modifier
            .shimmer(shape.card, shimmerState),


        ) {
        // Invisible surface that gives the shimmer placeholder its size
        ThemedSurface(
            modifier = Modifier.alpha(0f)
        )
    }
}
@Composable
fun ThemedSurface(
    modifier: Modifier = Modifier
) {
    val shape = StyleLocal.localStyle.current.shapes
    val colors = StyleLocal.localStyle.current.colors

    Surface(
        modifier = modifier,
        shape = shape.card,
        color = colors.background.surface,
        border = BorderStroke(1.dp, colors.border.primary),
        content = {
            KycInfoRow(
            modifier = modifier
            )
        }
    )
}
