/*
 * Renders one coin row card: a round coin image, the code and name on the left, and an amount line
 * above a signed percentage line on the right. The sign of price picks a status colour, animated
 * by animateColorAsState, and a trend-up or trend-down icon. CoinCard hands both to
 * PercentageLabel along with the ShimmerState it shares with the amount line. A null desc or a
 * null price swaps its line for a shimmering placeholder through Crossfade, so each line can
 * finish loading on its own.
 */
package app.wallet.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.ui.bottomsheet.HorizontalSpacer
import app.ui.bottomsheet.ZCard
import app.ui.icons.GradientIcon
import icons.IconSource
import icons.R
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.rememberShimmerState
import app.ui.shimmer.shimmer
import theme.LocalStyle
import utils.buildImageRequest
import utils.primaryTextStyle
import utils.secondaryTextStyle

/**
 * Round coin icon; when [isCircle] is set it gets a gradient ring and a badge at its bottom end.
 */
@Composable
fun coinIcon(colors: String, isCircle: Boolean) {

    // Both branches take 34dp overall, so switching isCircle does not change the row layout.
    if (isCircle) {
        Box(Modifier.size(34.dp)) {
            // Reused below as the inset of the image inside the ring, which leaves a gap between
            // the gradient border and the picture.
            val ringPadding = 1.7.dp
            // Start 1.7dp plus 30.66dp plus end 1.65dp adds up to about 34dp, so the ringed circle
            // fills the width of the outer box; the unequal paddings nudge it slightly off centre.
            // The ring is a 1dp border painted with the accent gradient from LocalStyle.
            Box(
                Modifier
                    .padding(start = ringPadding, top = 0.85.dp, end = 1.65.dp)
                    .size(30.66.dp)
                    .clip(CircleShape)
                    .border(1.dp, Brush.linearGradient(LocalStyle.current.gradients.accent), CircleShape),
            ) {
                // colors is passed to buildImageRequest as the image source. The null content
                // description leaves the image out of accessibility announcements.
                AsyncImage(
                    model = buildImageRequest(LocalContext.current, colors),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(ringPadding)
                        .clip(CircleShape)
                        .fillMaxSize()
                        .align(Alignment.Center),
                )
            }
            // Declared after the ringed image in the same Box, so the badge draws on top of it at
            // the bottom end corner. Color.Unspecified keeps the drawable's own colours.
            Icon(
                painter = painterResource(R.drawable.ic_badge),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 2.dp),
                tint = Color.Unspecified,
            )
        }

    } else {
        // Without the ring, a plain 1dp border in the subtle border colour outlines the clipped
        // image.
        AsyncImage(
            model = buildImageRequest(LocalContext.current, colors),
            contentDescription = null,
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .border(1.dp, LocalStyle.current.colors.border.subtle, CircleShape),
        )
    }
}

/**
 * One coin's card. isExpand decides whether the icon gets the gradient ring and badge, and isUsdt
 * adds a marker icon after the code. style is the ShimmerState given to both placeholders, so they
 * shimmer in step.
 */
@Composable
fun CoinCard(
    iconUrl: String,
    coinCurrencyCode: String,
    coinName: String,
    desc: String?,
    currency: String,
    price: Double?,
    isUsdt: Boolean,
    isExpand: Boolean,
    modifierUi: Modifier = Modifier,
    style: ShimmerState = rememberShimmerState(),
) {
    // Zero and null both fall to neutral. If price is null, the first test passes but the second
    // fails, and the smart cast then lets price be compared as a Double. Examples: 2.5 gives
    // positive, -0.4 gives negative, 0.0 gives neutral.
    val targetColor = if (price != 0.0 && price != null) {
        if (price > 0.0) {
            LocalStyle.current.colors.status.positive
        } else {
            LocalStyle.current.colors.status.negative
        }
    } else {
        LocalStyle.current.colors.status.neutral
    }
    // Handed to PercentageLabel as a State, and its value is read there for both the icon tint and
    // the text colour.
    val percentageColors = animateColorAsState(targetColor, label = "percentage_color")

    // Uses the same sign test as the colour, so icon and colour agree. Zero or null chooses no
    // icon, and PercentageLabel then hides it.
    val endPercentage = if (price != 0.0 && price != null) {
        if (price > 0.0) R.drawable.ic_trend_up else R.drawable.ic_trend_down
    } else null

    ZCard(modifierUi) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            coinIcon(iconUrl, isExpand)
            HorizontalSpacer(8.dp)

            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        coinCurrencyCode,
                        color = LocalStyle.current.colors.textPrimary.main,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = primaryTextStyle(LocalStyle.current.typography.body),
                    )

                    if (isUsdt) {
                        GradientIcon(
                            IconSource.Resource(R.drawable.ic_marker),
                            Brush.linearGradient(LocalStyle.current.gradients.accent),
                            Modifier.size(12.dp),
                        )
                    }
                }
                Text(
                    coinName,
                    color = LocalStyle.current.colors.textSecondary.main,
                    style = secondaryTextStyle(LocalStyle.current.typography.body),
                )
            }
            // weight(1f) takes the width left in the row, and End alignment pushes the amount and
            // percentage to its right edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 20.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.End,
            ) {
                // Keyed on whether desc is null, so the fade runs only when loading starts or
                // ends. A change from one non-null desc to another redraws the text without a
                // crossfade.
                Crossfade(targetState = desc == null, label = "amount") { isLoading ->
                    if (isLoading) {
                        // The empty text keeps the body line style, while fillMaxSize(.2f) limits
                        // the shimmer block to a fifth of the available space.
                        Text(
                            text = "",
                            modifier = Modifier
                                .fillMaxSize(.2f)
                                .shimmer(LocalStyle.current.palette.primary, style),
                            style = primaryTextStyle(LocalStyle.current.typography.body),
                        )
                    } else {
                        // Amount and currency are joined by one space; for example, desc "0.52"
                        // with currency "BTC" shows "0.52 BTC".
                        Text(
                            text = "$desc $currency",
                            style = primaryTextStyle(LocalStyle.current.typography.body),
                        )
                    }
                }

                // isLoading is true exactly when price is null, so PercentageLabel formats price
                // only when it is not null.
                Crossfade(targetState = price == null, label = "percentage") { isLoading ->
                    PercentageLabel(
                        isLoading = isLoading,
                        shimmerState = style,
                        badgeRes = endPercentage,
                        percentage = price,
                        percentState = percentageColors,
                    )
                }
            }
        }
    }
}
