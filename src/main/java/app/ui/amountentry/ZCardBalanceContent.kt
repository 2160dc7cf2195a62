/*
 * Lays out a balance-card skeleton inside a padded Column. From top to bottom it shows a
 * half-width title bar, then a circle beside a faded "0.00" above a divider, then an optional
 * detail bar, four tiles, a full-width bar and BottomBarSection. Every shimmer modifier is given
 * the same fractionState. The amount text reads that state's fraction directly as its alpha.
 */
package app.ui.amountentry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.DividerComposable
import app.ui.bottomsheet.HorizontalSpacer
import app.ui.bottomsheet.VerticalSpacer
import app.ui.screens.BottomBarSection
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import Gh.bold
import app.theme.LocalColorTokens
import app.ui.theme.PlaceholderGray

// Placeholder card content drawn with a shimmer effect.
internal class ZCardBalanceContent(
    private val fractionState: ShimmerState,
    private val showDetail: Boolean
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // The 16dp padding frames the whole skeleton, and the spacers below set gaps of 12, 14,
        // 24, 16 and 12 dp between sections.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            VerticalSpacer(12.dp)
            // The text is empty, so the bar's height comes from the labelSmall line and its width
            // from fillMaxWidth(0.5f).
            Text(
                text = "",
                modifier = Modifier.fillMaxWidth(0.5f).shimmer(MaterialTheme.shapes.extraSmall, fractionState),
                color = LocalColorTokens.current.placeholder,
                style = MaterialTheme.typography.labelSmall
            )
            VerticalSpacer(14.dp)
            // IntrinsicSize.Max sizes this column to its widest child, the icon-and-amount row.
            // The fillMaxWidth divider therefore spans that row's width rather than the whole
            // card.
            Column(
                modifier = Modifier.width(IntrinsicSize.Max),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Row for balance display with decoration and amount
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(Modifier.size(32.dp).shimmer(CircleShape, fractionState))
                    HorizontalSpacer(8.dp)
                    // This text is faded rather than shimmered: with a fraction of 0.3 it draws at
                    // 30% opacity in PlaceholderGray.
                    Text(
                        text = "0.00",
                        modifier = Modifier.alpha(fractionState.fraction.value),
                        style = MaterialTheme.typography.displayLarge.bold().copy(color = Color(PlaceholderGray))
                    )
                }
                DividerComposable(
                    modifier = Modifier.fillMaxWidth().height(1.dp).shimmer(state = fractionState),
                )
            }
            VerticalSpacer(24.dp)
            // When showDetail is false, the 24dp and 16dp spacers sit back to back, leaving a 40dp
            // gap.
            if (showDetail) {
                // The padding comes after shimmer in the chain, so its 24dp lies inside the area
                // the shimmer modifier wraps.
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxWidth(0.4f)
                        .shimmer(MaterialTheme.shapes.extraSmall, fractionState)
                        .padding(top = 24.dp),
                    style = MaterialTheme.typography.labelSmall
                )
            }
            VerticalSpacer(16.dp)
            // Four equal-width placeholders
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each tile gets weight 1f, so the width left after the three 8dp gaps is split
                // equally. For example, a 344dp row leaves 320dp, giving 80dp per tile.
                repeat(4) {
                    Text(
                        text = "",
                        modifier = Modifier
                            .weight(1f)
                            .shimmer(MaterialTheme.shapes.extraSmall, fractionState)
                            .padding(8.dp),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            VerticalSpacer(12.dp)
            val headerTextColor = LocalColorTokens.current.placeholder
            // This bar spans the full width, uses the small shape instead of extraSmall, and has
            // 8dp padding inside the shimmer.
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .shimmer(MaterialTheme.shapes.small, fractionState)
                    .padding(8.dp),
                color = headerTextColor,
                style = MaterialTheme.typography.bodyMedium
            )
            // BottomBarSection is composed inside the padded column, so it keeps the same 16dp
            // insets as the placeholders.
            BottomBarSection()
            Text(text = "")
        }
    }
}
