/*
 * Card rows for a composable UI. MetricCard draws one row of icon, title, optional signed
 * percentage and optional trailing state icon, with colors taken from StyleLocal.current.
 * ActionCard and PercentActionCard wrap a MetricCard in a ZCard with fixed icon, string resource,
 * padding and the Neutral state. ShimmerPlaceholder fills a ZCard with a shimmering bar that
 * stands in while content loads.
 */
package app.compose.cards

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.core.NullableUtils
import app.core.NumberUtils
import app.theme.AppTypography
import app.theme.ThemedContent
import app.theme.StyleLocal
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import app.ui.icons.CardIcons
import app.ui.icons.IconImage
import app.ui.bottomsheet.ZCard
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer

/**
 * A null state hides the trailing icon, and a null trend hides the percentage text.
 */
@Composable
fun MetricCard(
    icon: CardIcon,
    title: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    state: FormUiState? = null,
    trend: Double? = null,
) {
    // Only Collapsed switches the icon and title to the brand color; Expanded, Neutral and null
    // use the content color. A change of target is animated rather than applied at once.
    val textColor by animateColorAsState(
        targetValue = when (state) {
            FormUiState.Collapsed -> StyleLocal.current.colors.brand.primary()
            else -> StyleLocal.current.colors.content.primary()
        },
        label = "label_icon_color"
    )

    // A trend of 2.5 picks the positive color, -1.0 the negative one, and 0.0 the neutral one. The
    // color is only shown when trend is non-null, because the text that uses it is skipped
    // otherwise.
    val trendColor by animateColorAsState(
        targetValue = when {
            NullableUtils.orZero(trend) > 0 -> StyleLocal.current.colors.status.positive()
            NullableUtils.orZero(trend) < 0 -> StyleLocal.current.colors.status.negative()
            else -> StyleLocal.current.colors.status.neutral()
        },
        label = "helper_color"
    )

    ThemedContent {
        // The row is always clickable; clicks only reach onClick when one is given
        val clickHandler: () -> Unit = remember(onClick) { { onClick?.invoke() } }

        Row(
            modifier = modifier.clickable(onClick = clickHandler),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            //Icon,
            IconImage(
                icon = icon,
                size = 20.dp,
                tint = textColor,
            )

            // weight(1f) gives this inner row all width left after the two 20.dp icons, which
            // pushes the state icon to the trailing edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                //Label,
                Text(
                    text = title,
                    color = textColor,
                    style= AppTypography.labelStyle(StyleLocal.current.typography.label)
                )

                //trend percentage
                if (trend != null) {
                    // Two is passed as the second argument to formatNumber, and a percent sign is
                    // appended to its result.
                    Text(
                        text = NumberUtils.formatNumber(trend, 2) + "%",
                        color = trendColor,
                        style= AppTypography.helperStyle(StyleLocal.current.typography.helper)
                    )
                }//if
            }//Row

            if (state != null) {
                // state is smart-cast to non-null inside the if, so this when has no null branch.
                val stateIcon = when(state) {
                    FormUiState.Expanded -> CardIcons.fromVector(L.c_2.a())
                    FormUiState.Collapsed -> CardIcons.fromVector(L.d_2.a())
                    FormUiState.Neutral -> CardIcons.fromVector(Icons.Outlined.ChevronRight)
                }//when

                IconImage(
                    icon = stateIcon,
                    size = 20.dp,
                    tint = StyleLocal.current.colors.content.primary(),
                )
            }//if

        }//Row

       }//ThemedContent
}

@Composable
fun ShimmerPlaceholder(
    shimmerState: ShimmerState,
    modifier: Modifier = Modifier
) {

    ZCard(
        modifier.fillMaxWidth()
    ) {
        // The empty text keeps the label style's line height, so the bar is as tall as a label.
        // fillMaxWidth(0.4f) then makes it 40% of the card width. Its padding matches the padding
        // the action cards give MetricCard.
        Text(
            text = "",
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth(0.4f)
                .shimmer(StyleLocal.current.shapes.placeholder, shimmerState),
            style = AppTypography.labelStyle(StyleLocal.current.typography.label)
        )
    }


}

@Composable
fun ActionCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    ZCard(
        modifier
    ) {
        // With the Neutral state the row shows a trailing ChevronRight in the content color, and
        // there is no trend text.
        MetricCard(
            icon = CardIcon.Resource(AppResources.actionIcon),
            title = stringResource(R.string.action_right_turn_arrow),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            onClick = onClick,
            state = FormUiState.Neutral
        )
    }


}

@Composable
fun PercentActionCard(
    percent: Double,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    ZCard(
        modifier
    ) {
        // percent becomes the trend, so its sign picks the color of the percentage text.
        MetricCard(
            icon = CardIcon.Resource(AppResources.percentIcon),
            title = stringResource(R.string.action_progress_percent),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            onClick = onClick,
            state = FormUiState.Neutral,
            trend = percent
        )
    }

}
