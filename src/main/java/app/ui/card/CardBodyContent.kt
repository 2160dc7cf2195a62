/*
 * Draws a loading skeleton of a card body in which every text is empty, so each bar's size comes
 * from its text style's line height and from weights or width fractions. The caller's ShimmerState
 * drives every shimmer, so all bars animate together. A header row sits above a column holding two
 * text bars, a thin divider and a footer row that ends in four placeholders. The function extends
 * ColumnScope, so it can only be called inside a Column, but its own layout uses nested Column and
 * Row scopes.
 */
package app.ui.card

import app.ui.bottomsheet.VerticalSpacer
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import O.*
import K0.*
import app.theme.LocalColorTokens
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerPlaceholder

// Placeholder layout of a card body: empty texts and spacers drawn with shimmer.
@Composable
fun ColumnScope.CardBodyContent(colors: ShimmerState) {
    // There is no end padding here, so the header row reaches the right edge. The lower column
    // adds its own end padding.
    Column(modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights in this row are 3:1:1. Of the width W left after the 8.dp gaps, the
            // title bar gets 0.6W and the spacer and badge get 0.2W each.
            Text(
                text = "",
                style = MaterialTheme.typography.i,
                modifier = Modifier
                    .weight(3f)
                    .shimmer(shape = MaterialTheme.shapes.b, state = colors),
                color = LocalColorTokens.current.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.weight(1f))
            // The end corners are squared to match the badge sitting flush against the right edge.
            // Padding comes after shimmer, so the shimmer also covers the added 12.dp sides and
            // 2.dp top and bottom.
            Text(
                text = "",
                style = MaterialTheme.typography.m,
                modifier = Modifier
                    .weight(1f)
                    .shimmer(
                        shape = MaterialTheme.shapes.b.copy(topEnd = CornerSize(0.dp), bottomEnd = CornerSize(0.dp)),
                        state = colors
                    )
                    .padding(horizontal = 12.dp, vertical = 2.dp),
            )
        }
        Column(modifier = Modifier.padding(end = 16.dp)) {
            VerticalSpacer(height = 2.dp)
            // A width fraction of 0.7 leaves a gap on the right, so the bar reads as a line of
            // text rather than a full block.
            Text(
                text = "",
                style = MaterialTheme.typography.k,
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .shimmer(shape = MaterialTheme.shapes.b, state = colors),
                color = LocalColorTokens.current.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            VerticalSpacer(height = 12.dp)
            Text(
                text = "",
                style = MaterialTheme.typography.k,
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .shimmer(shape = MaterialTheme.shapes.b, state = colors),
                color = LocalColorTokens.current.textSecondary
            )
            VerticalSpacer(height = 12.dp)
            // A full-width bar 1.dp high with CircleShape gives a divider line with rounded ends.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .shimmer(shape = CircleShape, state = colors)
            )
            VerticalSpacer(height = 12.dp)
            // ShimmerPlaceholder has no weight, so the Row measures it first. The label bar and
            // the spacer then split the rest 1:2, so the label gets a third of it.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "",
                    style = MaterialTheme.typography.o.copy(fontWeight = FontWeight.h),
                    modifier = Modifier
                        .weight(1f)
                        .shimmer(shape = MaterialTheme.shapes.a, state = colors),
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.weight(2f))
                ShimmerPlaceholder(count = 4, size = 20, state = colors)
            }
        }
    }
}
