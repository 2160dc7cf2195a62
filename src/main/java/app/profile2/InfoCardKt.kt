/*
 * Builds a titled card. InfoCard wraps a padded Column in ZCard and stacks four things in it: a
 * header from StatusRow, a thin divider between two 12-unit spacers, and then the caller's
 * content. StatusRow puts the title, an optional clickable info icon and an optional status banner
 * in one row, with the banner pushed to the end. Both optional parts appear and disappear through
 * AnimatedVisibility: the icon follows the enabled flag, and the banner shows only when pair is
 * present.
 */
package app.profile2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.bottomsheet.AlertType
import app.ui.bottomsheet.DividerComposable
import app.ui.bottomsheet.StatusBanner
import app.ui.bottomsheet.VerticalSpacer
import app.ui.bottomsheet.ZCard
import app.ui.icons.AppResources
import app.ui.icons.CardIcons
import app.ui.icons.IconWidget
import app.theme.AppTypography

/**
 * enabled defaults to false, so the info icon stays hidden unless a caller turns it on. pair holds
 * the banner's text and its AlertType, and null hides the banner.
 */
@Composable
fun InfoCard(
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onInfoClick: () -> Unit = {},
    pair: Pair<String, AlertType>? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    ZCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            StatusRow(
                title = title,
                enabled = enabled,
                onInfoClick = onInfoClick,
                pair = pair,
                modifier = Modifier.fillMaxWidth()
            )

            VerticalSpacer(12f)

            // The divider colour is read from the current StyleLocal style during composition, so
            // it follows the active theme.
            DividerComposable(
                modifier = Modifier.height(1.dp).fillMaxWidth(),
                color = StyleLocal.localStyle.current.colors.divider.subtle()
            )

            VerticalSpacer(12f)

            // content runs with this Column as its ColumnScope receiver, so the caller's children
            // stack below the divider and keep the 16dp padding.
            content()
        }
    }
}

@Composable
fun StatusRow(
    title: String,
    enabled: Boolean,
    onInfoClick: () -> Unit,
    pair: Pair<String, AlertType>?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = title,
            color = StyleLocal.localStyle.current.colors.textPrimary.normal(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.heading(StyleLocal.localStyle.current.typography.title)
        )

        // Info icon
        AnimatedVisibility(visible = enabled) {
            // clip comes before clickable, so the press indication stays inside the 16dp circle. A
            // tap calls onInfoClick.
            IconWidget(
                icon = CardIcons.forResource(AppResources.Info),
                tint = ColorFilter.tint(StyleLocal.localStyle.current.gradient.infoIcon),
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onInfoClick)
            )
        }

        // The weighted spacer takes all the leftover width and pushes the banner to the end of the
        // row. spacedBy still adds 8dp on each side of it.
        Spacer(modifier = Modifier.weight(1f))

        // Status banner
        AnimatedVisibility(visible = pair != null) {
            // let unwraps the pair and draws nothing if pair is null when this content runs.
            pair?.let {
                StatusBanner(it.first, it.second)
            }
        }
    }
}
