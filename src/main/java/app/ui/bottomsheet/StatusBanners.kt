/*
 * Draws one-line status banners whose colors depend on an AlertType, plus a shimmering placeholder
 * the same height as a banner. StatusBanner picks a solid-fill row for most types and hands the
 * two gradient types to GradientBanner. Both banner variants get their background, icon tint and
 * text color from paletteFor, which reads the theme colors in StyleLocal. All three composables
 * share the extraSmall clip shape, 4dp horizontal padding, 4dp spacing, a 12dp icon and caption
 * text cut to one line with an ellipsis, so they line up when swapped.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.theme.text.resolveTextStyle
import app.ui.icons.CardIcon
import app.ui.icons.CardIconPainter
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer

/** Status banner with colored background and text. */
@Composable
fun StatusBanner(
    title: String,
    type: AlertType,
    modifier: Modifier = Modifier,
    icon: CardIcon? = null,
    onClick: (() -> Unit)? = null,
) {
    // The palette is read before branching, but the gradient branch ignores it because
    // GradientBanner looks up its own.
    val palette = paletteFor(type)
    when (type) {
        // GradientGreen and GradientRed need a border and a translucent fill, so they cannot share
        // the solid row below.
        AlertType.GradientGreen, AlertType.GradientRed -> {
            GradientBanner(title, type, modifier, icon, onClick)
        }
        else -> {
            // Clip comes before background so the fill follows the rounded shape. With a null
            // onClick the row is not clickable, and the lambda does nothing even if it runs.
            Row(
                modifier = modifier
                    .clip(MaterialTheme.shapes.extraSmall)
                    .background(palette.background)
                    .clickable(enabled = onClick != null) { onClick?.invoke() }
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Without an icon the text starts at the left padding, because spacedBy adds no
                // gap for a missing child.
                if (icon != null) {
                    CardIconPainter(
                        icon = icon,
                        size = 12.dp,
                        tint = palette.icon
                    )
                }
                Text(
                    text = title,
                    color = palette.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = resolveTextStyle(StyleLocal.current.typography.caption)
                )
            }
        }
    }
}

/** Skeleton placeholder for banner when loading. */
@Composable
fun ShimmerPlaceholder(
    shimmerState: ShimmerState,
    modifier: Modifier = Modifier,
    animate: Boolean = false
) {
    // The shimmer is applied before padding, so it covers the padded area, matching where a real
    // banner draws its background.
    val shimmerMod = modifier
        .shimmer(MaterialTheme.shapes.extraSmall, shimmerState)
    Row(
        modifier = shimmerMod.padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The empty caption Text has no content to show, but it gives the row the same line height
        // as a real banner.
        Text(
            text = "",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = resolveTextStyle(StyleLocal.current.typography.caption)
        )
    }
}

/** Banner with a translucent tinted background and a border in the same tint. */
@Composable
fun GradientBanner(
    title: String,
    type: AlertType,
    modifier: Modifier = Modifier,
    icon: CardIcon? = null,
    onClick: (() -> Unit)? = null
) {
    val palette = paletteFor(type)
    // The fill is the palette background at 20% alpha, so a fully opaque green becomes a faint
    // tint. The 1dp border uses the same color at full strength and the same shape as the clip.
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.extraSmall)
            .background(palette.background.copy(alpha = 0.2f))
            .border(1.dp, palette.background, MaterialTheme.shapes.extraSmall)
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        if (icon != null) {
            CardIconPainter(
                icon = icon,
                size = 12.dp,
                tint = palette.icon
            )
        }
        Text(
            text = title,
            color = palette.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = resolveTextStyle(StyleLocal.current.typography.caption)
        )
    }
}

/**
 * Builds a RefreshPositionJob from a fill color, an icon color and a text color for each alert
 * type. The when has no else branch, and each type gets its own case. Red, Green and Gray take
 * their text color from a strong fill color, while Yellow, Blue and YellowDark take it from the
 * text colors. Both gradient types use gradient.content for text.
 */
@Composable
@ReadOnlyComposable
fun paletteFor(type: AlertType): RefreshPositionJob {
    val c = StyleLocal.current.colors
    return when (type) {
        AlertType.Yellow -> RefreshPositionJob(c.fill.yellow, c.icon.yellow, c.text.yellow)
        AlertType.Red -> RefreshPositionJob(c.fill.red, c.icon.red, c.fill.redStrong)
        AlertType.Blue -> RefreshPositionJob(c.fill.blue, c.icon.blue, c.text.blue)
        AlertType.Green -> RefreshPositionJob(c.fill.green, c.icon.green, c.fill.greenStrong)
        AlertType.Gray -> RefreshPositionJob(c.fill.gray, c.icon.gray, c.fill.grayStrong)
        AlertType.GradientGreen -> RefreshPositionJob(
            c.fill.green,
            c.icon.green,
            c.gradient.content
        )
        AlertType.GradientRed -> RefreshPositionJob(
            c.fill.red,
            c.icon.red,
            c.gradient.content
        )
        AlertType.YellowDark -> RefreshPositionJob(c.fill.yellow, c.icon.yellow, c.text.yellowDark)
    }
}
