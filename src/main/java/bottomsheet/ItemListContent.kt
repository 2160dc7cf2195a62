/*
 * Shows an entry's breakdown through TradeScreenContent, and renders nothing when the breakdown is
 * empty.
 */
package bottomsheet

import androidx.compose.runtime.Composable
import me.FeeItem

@Composable
fun ItemListContent(
    entry: FeeItem,
    expanded: Boolean,
    currency: String
) {
    if (entry.breakdown.isNotEmpty()) {
        TradeScreenContent(currency, entry.breakdown, expanded)
    }
}
