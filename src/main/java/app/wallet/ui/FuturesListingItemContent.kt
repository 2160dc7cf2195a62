/*
 * Composes one pair row of the futures listing from the StyleLocal theme. The row holds an icon or
 * initial, then a weighted column with the title and an optional amount, then a right-aligned
 * column with the price and the change. The row is tagged "futures_item_" plus the title so tests
 * can find it by pair. A null modifier becomes the plain Modifier.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal
import utils.primaryTextStyle
import utils.secondaryTextStyle

/**
 * One row of the futures listing, in its lowered call shape (composer, changed flags, default mask): the pair's
 * icon ([iconUrl], ringed when [isChecked]), its [title] and the held [amount], its last [price] and the
 * 24h [change] coloured by its sign ("--" while no price has come). [modifier] carries the row's click.
 */
fun FuturesListingItemContent(
    title: String,
    initial: String,
    iconUrl: String,
    price: String?,
    amount: String?,
    change: Double?,
    isChecked: Boolean,
    isSelected: Boolean,
    modifier: Modifier?,
    trailing: Any?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val rowModifier = modifier ?: Modifier
    composer.composeOn {
        val style = StyleLocal.current
        // The sign of the change picks its colour: change = 1.2 is positive and -0.4 is negative.
        // Both 0.0 and null are neutral, so the "--" placeholder also gets the neutral colour.
        val changeColor = when {
            change == null || change == 0.0 -> style.colors.status.neutral
            change > 0.0 -> style.colors.status.positive
            else -> style.colors.status.negative
        }
        Row(
            rowModifier.fillMaxWidth().testTag("futures_item_$title").padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A non-empty iconUrl draws the icon through coinIcon; an empty one shows the initial
            // text in its place.
            if (iconUrl.isNotEmpty()) coinIcon(iconUrl, isChecked)
            else Text(initial, color = style.colors.textPrimary.main, style = primaryTextStyle(style.typography.body))
            Column(Modifier.weight(1f)) {
                Text(title, color = style.colors.textPrimary.main, style = primaryTextStyle(style.typography.body), maxLines = 1)
                if (amount != null) {
                    Text(amount, color = style.colors.textSecondary.main, style = secondaryTextStyle(style.typography.body))
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                // A missing price shows "--". A selected row colours the price with the positive
                // status colour instead of the primary text colour.
                Text(
                    price ?: "--",
                    color = if (isSelected) style.colors.status.positive else style.colors.textPrimary.main,
                    style = primaryTextStyle(style.typography.body),
                )
                // The change text goes through format.formatNumber only when change is non-null.
                Text(
                    if (change == null) "--" else format.formatNumber(change, 2, 2),
                    color = changeColor,
                    style = secondaryTextStyle(style.typography.body),
                )
            }
        }
    }
}
