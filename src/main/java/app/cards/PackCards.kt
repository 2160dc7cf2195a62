/*
 * Draws the all-packs list and its loading placeholder as two LazyColumns with the same spacing,
 * the caller's padding and the caller's LazyListState, so either can stand in for the other in the
 * same place. PackCardList puts the guest buttons first when there are no packs, and otherwise
 * shows one PackCard per pack. PackCard reads LocalCurrency and formats amounts according to
 * showAmount. PackCardShimmer draws placeholder rows whose size also follows showAmount.
 */
package app.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.locals.LocalCurrency
import app.ui.shimmer.rememberShimmerState
import app.ui.shimmer.shimmer
import packs.PackItem

/**
 * The all-packs list: one card per pack (name, coins, unit value and return since launch); a
 * card's click opens the pack. An empty list offers log in / sign up ([onLoginClick] / [onSignUpClick]).
 */
@Composable
fun PackCardList(
    showAmount: Boolean,
    packsList: List<PackItem>,
    onItemClick: (PackItem) -> Unit,
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
    innerPadding: PaddingValues,
    listState: LazyListState,
) {
    LazyColumn(state = listState, contentPadding = innerPadding, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // With no packs, the guest row is the only item (items over an empty list adds none), so
        // its fixed key can never meet a pack id.
        if (packsList.isEmpty()) {
            item(key = "guest") {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = onLoginClick) { Text("Log in") }
                    OutlinedButton(onClick = onSignUpClick) { Text("Sign up") }
                }
            }
        }
        // Each pack's id is its item key, so ids must be unique within packsList; LazyColumn
        // throws on a duplicate key.
        items(packsList, key = { it.id }) { pack -> PackCard(pack, showAmount) { onItemClick(pack) } }
    }
}

@Composable
private fun PackCard(pack: PackItem, showAmount: Boolean, onClick: () -> Unit) {
    // NAV is formatted through this copy, which is hidden when showAmount is false. The minimum
    // amount below sets isHidden back to false, so it is formatted the same way whatever
    // showAmount is.
    val currency = LocalCurrency.current.copy(isHidden = !showAmount)
    Card(modifier = Modifier.fillMaxWidth().testTag("pack_${pack.id}").clickable(onClick = onClick)) {
        Column(Modifier.padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(pack.name, style = MaterialTheme.typography.titleMedium)
                // Locale.US keeps the decimal point a dot, and %+ always prints a sign. Returns
                // 3.456 give "+3.46%" and 0.0 gives "+0.00%" with the non-negative colour, while
                // -0.001 prints "-0.00%" yet takes the negative colour.
                Text(
                    String.format(java.util.Locale.US, "%+.2f%%", pack.returns),
                    color = if (pack.returns >= 0) Color(0xFF1B9E5A) else Color(0xFFD84343),
                )
            }
            // The coin line appears only when the pack has coins; coins BTC and ETH read "BTC ·
            // ETH".
            if (pack.coins.isNotEmpty()) Text(pack.coins.joinToString(" · ") { it.coin }, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(8.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("NAV " + currency.format(pack.nav), style = MaterialTheme.typography.bodyMedium)
                Text("Min " + currency.copy(isHidden = false).format(pack.minAmount), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** The all-packs list's loading placeholder: [count] shimmering cards laid out as the list is. */
@Composable
fun PackCardShimmer(showAmount: Boolean, count: Int, innerPadding: PaddingValues, listState: LazyListState) {
    // One shimmer state serves every placeholder box in the list.
    val state = rememberShimmerState()
    LazyColumn(state = listState, contentPadding = innerPadding, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // A count of 0 draws no placeholder rows.
        items(count) {
            Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Box(Modifier.width(160.dp).height(18.dp).shimmer(RoundedCornerShape(4.dp), state))
                Spacer(Modifier.height(8.dp))
                // The second bar is 14.dp tall when amounts are shown and 10.dp when they are
                // hidden.
                Box(Modifier.fillMaxWidth().height(if (showAmount) 14.dp else 10.dp).shimmer(RoundedCornerShape(4.dp), state))
            }
        }
    }
}
