/*
 * Draws menu groups: a card with a one-line title followed by one clickable row per menu item.
 * SectionGroup reads each MenuItem's icon, title, tag, loading flag and click handler, hands them
 * to LoadingButton, and draws a divider between consecutive rows. LoadingButton lays out one row
 * containing an icon, a title, a crossfading shimmer-or-tag slot, a flexible gap and a trailing
 * icon. All colours and text styles come from LocalStyle.
 */
package app.settings

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalStyle
import app.theme.AppTypography
import app.ui.bottomsheet.DividerComposable
import app.ui.bottomsheet.ShimmerPlaceholder
import app.ui.bottomsheet.StatusBanner
import app.ui.bottomsheet.VerticalSpacer
import app.ui.bottomsheet.ZCard
import app.ui.bottomsheet.AlertType
import app.ui.shimmer.ShimmerModifiers
import app.ui.shimmer.ShimmerState
import app.ui.icons.CardIconPainter
import app.ui.icons.CardIcons
import app.ui.icons.AppResources

/**
 * An empty list yields just the title and spacers. With three items, lastIndex is 2, so dividers
 * follow indices 0 and 1 only.
 */
@Composable
fun SectionGroup(
    groupTitle: String,
    list: List<MenuItem>,
    modifier: Modifier = Modifier
) {
    ZCard(
        modifier = modifier,
        content = {
            VerticalSpacer(16f)
            Text(
                text = groupTitle,
                style = AppTypography.emphasized(
                    LocalStyle.current.typography.subtitle
                ),
                color = LocalStyle.current.colors.text.primary(),
                modifier = Modifier.padding(horizontal = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            VerticalSpacer(4f)
            list.forEachIndexed { index, item ->
                LoadingButton(
                    icon = item.icon,
                    title = item.title,
                    tag = item.tag,
                    isLoading = item.isLoading,
                    onClick = item.onClick,
                )
                // No divider after the last entry
                if (list.lastIndex != index) {
                    DividerComposable(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        colors = LocalStyle.current.colors.stroke.divider()
                    )
                }
            }
        }
    )
}


/**
 * The default shimmerState comes from ShimmerModifiers.rememberShimmerState at each call site. It
 * is only used while isLoading is true.
 */
@Composable
fun LoadingButton(
    @DrawableRes icon: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tag: Pair<String, AlertType>? = null,
    isLoading: Boolean = false,
    shimmerState: ShimmerState = ShimmerModifiers.rememberShimmerState(),
) {
    // clickable comes before padding, so the touch target and ripple cover the padded area and not
    // just the content.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title doubles as the icon's content description for accessibility services.
        Image(
            painter = painterResource(icon),
            contentDescription = title,
            modifier = Modifier.size(20.dp)
        )
        Text(
            text = title,
            style = LocalStyle.current.typography.body,
            color = LocalStyle.current.colors.text.primary(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Switches between the shimmer while loading and the optional tag
        Crossfade(
            targetState = isLoading,
            label = "loading_tag"
        ) { loading ->
            if (loading) {
                // While data loads, the placeholder takes half of the width the row leaves for
                // this slot.
                ShimmerPlaceholder(
                    shimmerState = shimmerState,
                    modifier = Modifier.fillMaxWidth(0.5f)
                )
            } else if (tag != null) {
                // The tag is shown only when not loading and a tag exists: its label is
                // upper-cased and its AlertType is passed through as the banner's type. With
                // neither loading nor a tag, the slot stays empty.
                StatusBanner(
                    tag.first.uppercase(),
                    tag.second
                )
            }
        }
        // Weighted children are measured after the others, so this spacer absorbs the leftover
        // width and pins the trailing icon to the row's end.
        Spacer(Modifier.weight(1f))
        CardIconPainter.Icon(
            CardIcons.from(AppResources.trailingIcon),
            size = 20.dp,
            tint = LocalStyle.current.colors.icon.secondary()
        )
    }
}
