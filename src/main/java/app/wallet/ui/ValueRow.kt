/*
 * Draws a single line of title and subtitle text, or a shimmer placeholder in its place while data
 * loads. The shimmer state given at construction drives the placeholder animation. The caller
 * picks the branch on each invocation through isVisibleShimmer, so the same instance can switch
 * between placeholder and content without being rebuilt.
 */
package app.wallet.ui

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.theme.typography.toBodyStyle
import app.theme.typography.toTitleStyle
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.cardShimmerModifier

class ValueRow(
    private val style: ShimmerState,
    private val title: String?,
    private val subtitle: String,
) {
    @Composable
    operator fun invoke(isVisibleShimmer: Boolean) {
        if (isVisibleShimmer.not()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null title shows as an empty string, so the subtitle still renders beside it
                // with the 4 dp gap.
                Text(
                    text = title ?: "",
                    color = StyleLocal.current.colors.primaryText.color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = StyleLocal.current.typography.body.toTitleStyle(),
                )
                Text(
                    text = subtitle,
                    color = StyleLocal.current.colors.secondaryText.color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = StyleLocal.current.typography.body.toBodyStyle(),
                )
            }
        } else {
            // The placeholder has empty text but keeps the title style, so its height matches one
            // title line. It fills 40% of the available width and takes the small shape for the
            // shimmer.
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .cardShimmerModifier(
                        shape = StyleLocal.current.shape.small,
                        shimmerState = style,
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = StyleLocal.current.typography.body.toTitleStyle(),
            )
        }
    }
}
