/*
 * Returns a ColumnScope content lambda instead of drawing directly, so the card that hosts it can
 * run it inside its own column. The lambda draws a small square, a short title bar and a
 * three-line body bar, each masked by shimmer from the shared shimmerState.
 */
package app.packdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeTokens
import app.theme.adjustedTextStyle
import app.ui.bottomsheet.VerticalSpacer
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer

// Shimmer placeholder content shown inside the pack summary card.
internal fun packSummaryCard(shimmerState: ShimmerState): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 16.dp)
    ) {
        // Clip comes before shimmer so the effect stays inside the small theme shape, and padding
        // 8 before size 16 gives a 32 dp square (16 + 8 + 8) that is covered entirely by the
        // shimmer.
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.small)
                .shimmer(state = shimmerState)
                .padding(8.dp)
                .size(16.dp)
        )
        VerticalSpacer(height = 16.dp)
        // Empty text still measures one line of the subheading style, so the bar takes text
        // height, and fillMaxWidth(0.4f) makes it 40 percent of the column width.
        Text(
            text = "",
            modifier = Modifier
                .fillMaxWidth(0.4f)
                .shimmer(shape = RoundedCornerShape(4.dp), state = shimmerState),
            color = LocalThemeTokens.current.colors.mutedContentColor.brush,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = adjustedTextStyle(LocalThemeTokens.current.typo.subHeadingStyleMD)
        )
        VerticalSpacer(height = 4.dp)
        // Setting both minLines and maxLines to 3 fixes the empty text at three lines of
        // bodyStyleSM height, so the bar matches a full description block.
        Text(
            text = "",
            modifier = Modifier
                .fillMaxWidth()
                .shimmer(shape = RoundedCornerShape(4.dp), state = shimmerState),
            color = LocalThemeTokens.current.colors.secondaryContentColor.brush,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            minLines = 3,
            style = LocalThemeTokens.current.typo.bodyStyleSM
        )
    }
}
