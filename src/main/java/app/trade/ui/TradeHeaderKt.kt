/*
 * Builds the header of a trade entry from two rows. A title row holds the uppercased pair and a
 * trailing slot for extra content, and below it a row pairs a colored side banner with the date
 * and time. Both composables take colors and typography from the current StyleLocal style, and
 * SidedPairRow reuses DateTimeRow for its second line.
 */
package app.trade.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import trade.BuySellSide
import app.theme.AppTypography
import app.theme.StyleLocal
import app.ui.bottomsheet.AlertType
import app.ui.bottomsheet.StatusBanners

@Composable
fun DateTimeRow(
    date: String,
    time: String,
    modifier: Modifier = Modifier
) {
    val style = StyleLocal.localStyle.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the colors differ: the date is primary, the time secondary, both in the body style.
        Text(
            text = date,
            style = style.typography.body,
            color = style.colors.primary.get(),
        )
        Text(
            text = time,
            style = style.typography.body,
            color = style.colors.secondary.get(),
        )
    }
}

@Composable
fun SidedPairRow(
    pair: String,
    side: BuySellSide,
    date: String,
    time: String,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = {}
) {
    val style = StyleLocal.localStyle.current
    // Only Buy maps to a green banner; every other side gets the Sell label and red.
    val (sideLabel, sideAlert) = when (side) {
        BuySellSide.Buy -> SideLabels.label(
            BuySellSide.Buy.value
        ) to AlertType.Green
        else -> SideLabels.label(
            BuySellSide.Sell.value
        ) to AlertType.Red
    }

    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = pair.uppercase(),
                color = style.colors.primary.get(),
                style = AppTypography.emphasize(
                    style.typography.title,
                ),
            )
            // Trailing slot items are spaced 8dp apart and pushed to the end by SpaceBetween; the
            // default empty lambda leaves the slot blank.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                content()
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StatusBanners.StatusBanner(
                label = sideLabel, type = sideAlert,
            )
            DateTimeRow(
                date = date,
                time = time
            )
        }
    }
}
