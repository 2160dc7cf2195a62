package app.packdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccess
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer

/** Rows a preview panel shows. */
private const val PREVIEW_ROWS = 8

/**
 * A miniature of a screen's list: rounded rows [spacing] apart in a panel with [cornerRadius] corners,
 * scrolled up by [offset] dp so the row of the card's step is at the top.
 */
@Composable
fun PreviewPanel(offset: Int, cornerRadius: Dp, spacing: Dp, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(cornerRadius)
    Box(modifier.clip(shape).background(ThemeAccess.colors.container.weak())) {
        Column(
            modifier = Modifier.offset(y = -offset.dp).padding(spacing),
            verticalArrangement = Arrangement.spacedBy(spacing),
        ) {
            repeat(PREVIEW_ROWS) {
                Box(
                    Modifier.fillMaxWidth().height(12.dp).clip(RoundedCornerShape(cornerRadius / 2))
                        .background(ThemeAccess.colors.outline.strong())
                )
            }
        }
    }
}

/** The loading placeholder of [PreviewPanel]: the same panel and rows, shimmering. */
@Composable
fun PreviewPanelShimmer(cornerRadius: Dp, spacing: Dp, shimmerState: ShimmerState, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)).padding(spacing),
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        repeat(PREVIEW_ROWS) {
            Box(Modifier.fillMaxWidth().height(12.dp).shimmer(RoundedCornerShape(cornerRadius / 2), shimmerState))
        }
    }
}
