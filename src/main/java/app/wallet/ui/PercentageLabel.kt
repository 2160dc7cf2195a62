/*
 * Draws the percentage line of a coin card: a shimmer placeholder while loading, otherwise a row
 * with an optional trend icon and the formatted percentage. The colour arrives as a State, so the
 * icon and the text both follow the caller's animated colour. The caller derives the loading flag,
 * the icon and the colour from the same price.
 */
package app.wallet.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import format.formatNumber
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import theme.LocalStyle
import utils.primaryTextStyle

/**
 * Shows a shimmering placeholder while the percentage is loading and otherwise the
 * formatted percentage, preceded by the trend icon when [badgeRes] is set.
 */
@Composable
internal fun PercentageLabel(
    isLoading: Boolean,
    shimmerState: ShimmerState,
    badgeRes: Int?,
    percentage: Double?,
    percentState: State<Color>,
) {
    // This placeholder matches the amount line in CoinCard: an empty body-style text at a fifth of
    // the available size, driven by the caller's ShimmerState.
    if (isLoading) {
        Text(
            text = "",
            modifier = Modifier
                .fillMaxSize(.2f)
                .shimmer(LocalStyle.current.palette.primary, shimmerState),
            style = primaryTextStyle(LocalStyle.current.typography.body),
        )
    } else {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The inner null check gives painterResource a non-null Int. While the icon animates
            // out after badgeRes turns null, this content draws nothing.
            AnimatedVisibility(visible = badgeRes != null) {
                if (badgeRes != null) {
                    Icon(
                        painter = painterResource(badgeRes),
                        contentDescription = null,
                        tint = percentState.value,
                    )
                }
            }
            // The percent sign is added after formatting, so a formatted "1.25" shows as "1.25%".
            // A single line with an ellipsis keeps the label from wrapping.
            Text(
                text = formatNumber(percentage, 0, 3) + "%",
                color = percentState.value,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = primaryTextStyle(LocalStyle.current.typography.body),
            )
        }
    }
}
