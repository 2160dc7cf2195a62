/*
 * Draws a pack-detail message card and a loading placeholder with the same layout. The card's row
 * gives its left text column weight 1 and its right box weight 1.1. The left column stacks a
 * bordered icon, a subtitle and a caption built from a string array and string resources. The
 * right box overlays a status banner on a preview panel. The placeholder repeats that structure,
 * and every piece is driven by one shared ShimmerState, so all placeholders animate together.
 */
package app.packdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import app.theme.ThemeAccess
import app.ui.bottomsheet.AlertType
import app.ui.bottomsheet.StatusBanner
import app.ui.bottomsheet.StatusBannerShimmer
import app.ui.bottomsheet.VerticalSpacer
import app.ui.bottomsheet.ZCard
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import app.theme.AppTypography

@Composable
fun showMessageCard(index: Int, tag: String, message: String, modifier: Modifier = Modifier) {
    ZCard(modifier = modifier, shape = MaterialTheme.shapes.medium) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weights 1 and 1.1, the right box gets 1.1/2.1, about 52%, of the row width left
            // after the 16dp gap.
            Column(
                modifier = Modifier.weight(1f, fill = true).padding(vertical = 16.dp),
            ) {
                // The icon is 16dp and padded 8dp on each side, so this box is 32dp square.
                Box(
                    modifier = Modifier
                        .clip(ThemeAccess.shapes.small)
                        .background(ThemeAccess.colors.container.weak())
                        .border(1.dp, ThemeAccess.colors.outline.strong(), MaterialTheme.shapes.small)
                        .padding(8.dp),
                ) {
                    Icon(
                        painter = painterResource(2131231316),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = ThemeAccess.colors.icon.weak(),
                    )
                }
                VerticalSpacer(12.dp)
                Text(
                    text = stringResource(2131953412),
                    style = AppTypography.body(ThemeAccess.typography.subtitle),
                    color = ThemeAccess.colors.text.normal(),
                )
                VerticalSpacer(4.dp)
                Text(
                    text = buildAnnotatedString {
                        // The index is treated as 1-based here. For example, index 1 reads
                        // titles[0], while index 0 or an index past the array end yields null, so
                        // nothing but the separators is added.
                        val titles = stringArrayResource(2130903041)
                        val appTitle = titles.getOrNull(index - 1)
                        append(appTitle ?: "")
                        append(" ")
                        // Only the middle string is bold; the spaces on either side stay in the
                        // caption's normal weight.
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(2131951913))
                        }
                        append(" ")
                        append(stringResource(2131951898))
                    },
                    style = ThemeAccess.typography.caption,
                    color = ThemeAccess.colors.subtext.normal(),
                )
            }
            Box(
                modifier = Modifier.weight(1.1f, fill = true).height(140.dp),
            ) {
                // For example, index 3 gives (3 - 1) * 16 + 8 = 40 and index 6 gives 88. The panel
                // is clipped through graphicsLayer, so its drawing stays inside the 140dp box.
                PreviewPanel(
                    // Offset for positions 1 to 6; any other index uses 0
                    if (index in 1..6) (index - 1) * 16 + 8 else 0,
                    12.dp,
                    4.dp,
                    Modifier.graphicsLayer { clip = true }.fillMaxSize(),
                )
                // Composed after the panel in the same Box, so the banner draws on top of it,
                // pinned to the bottom-start corner.
                StatusBanner(
                    message = tag,
                    type = AlertType.Gray,
                    modifier = Modifier.align(Alignment.BottomStart),
                )
            }
        }
    }
}

// Shimmer placeholder for the message card
@Composable
fun shimmerSection(
    shimmerState: ShimmerState,
    modifier: Modifier = Modifier,
) {
    ZCard(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
    ) {
        // Unlike the real card, the vertical padding sits on the Row, so it frames the right box
        // as well as the left column.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The icon placeholder gets its size only from padding: 20dp on each side of empty
            // content makes a 40dp square, with the shimmer covering all of it because the shimmer
            // is applied before the padding.
            Column(
                modifier = Modifier.weight(1f, fill = true),
            ) {
                // Icon placeholder
                Box(
                    modifier = Modifier
                        .shimmer(MaterialTheme.shapes.medium, shimmerState)
                        .padding(20.dp)
                )

                // Text placeholders
                VerticalSpacer(12.dp)

                // An empty Text still measures one line in the subtitle style, so the half-width
                // shimmer matches the real subtitle's height.
                Text(
                    text = "",
                    style = AppTypography.body(LocalAppTheme.current.typography.subtitle),
                    color = LocalAppTheme.current.colors.text.normal(),
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .shimmer(MaterialTheme.shapes.small, shimmerState),
                )

                VerticalSpacer(4.dp)

                // minLines = 3 reserves three caption lines of height even though the text is
                // empty.
                Text(
                    text = "",
                    style = LocalAppTheme.current.typography.caption,
                    color = LocalAppTheme.current.colors.subtext.normal(),
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .shimmer(MaterialTheme.shapes.small, shimmerState),
                    minLines = 3,
                )
            }
            // No fixed height is set here, so the box is as tall as the panel shimmer and banner
            // shimmer inside it, not 140dp.
            Box(
                modifier = Modifier.weight(1.1f, fill = true),
            ) {
                // Gets the same 12.dp and 4.dp arguments as the real PreviewPanel but no
                // index-based offset.
                PreviewPanelShimmer(
                    12.dp,
                    4.dp,
                    shimmerState,
                    Modifier.graphicsLayer { clip = true },
                )
                // The banner placeholder covers half of the box width and sits in the same
                // bottom-start corner as the real banner.
                StatusBannerShimmer(
                    modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth(0.5f),
                    shimmerState = shimmerState,
                )
            }
        }
    }
}
