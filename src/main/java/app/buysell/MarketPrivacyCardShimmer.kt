/*
 * Draws the balance card of the pack buy / sell screen. The entry function settles the modifier
 * and composes MarketCard, which chooses the label by `isBuy`. MarketCard shows a shimmer
 * placeholder until a quote exists and then shows `uiState.available`. A row of buttons passes the
 * clicks to the callbacks the caller supplied.
 */
package app.buysell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.shimmer.shimmer

/**
 * The pack buy / sell screen's balance card in the lowered call shape (LiftUpContent): what the
 * order is checked against (the INR balance for a buy, the holding's value for a sell; a shimmer
 * while it loads), Refresh ([onAction]), Add funds on a buy ([onDepositClick]) and the market value
 * sheet ([showMarketValueSheet]). Bit 5 of [default] means no [modifier] was given.
 */
internal fun MarketPrivacyCardShimmer(
    uiState: BuySellUiState,
    onAction: () -> Unit,
    onDepositClick: () -> Unit,
    showMarketValueSheet: () -> Unit,
    screenState: BuySellScreenState,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    // Bit 5 is the value 32. When that bit is set, the plain Modifier is used even if a modifier
    // was passed. A null modifier also falls back to the plain Modifier.
    val m = if (default and (1 shl 5) != 0) Modifier else modifier ?: Modifier
    composer.composeOn { MarketCard(uiState, onAction, onDepositClick, showMarketValueSheet, screenState, m) }
}

@Composable
private fun MarketCard(
    uiState: BuySellUiState,
    onAction: () -> Unit,
    onDepositClick: () -> Unit,
    showMarketValueSheet: () -> Unit,
    screenState: BuySellScreenState,
    modifier: Modifier,
) {
    Card(modifier.fillMaxWidth().testTag("market_card")) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The trailing space lets the label be joined directly to the amount. trim() removes
            // it for the heading that shows while loading.
            val label = if (uiState.isBuy) "Available balance " else "Holding value "
            // A null quote marks the balance as still loading. The placeholder is a 120×20 dp box
            // that animates with the screen's shared `shimmerState`.
            if (uiState.quote == null) {
                Text(label.trim(), style = MaterialTheme.typography.bodySmall)
                Spacer(Modifier.width(120.dp).height(20.dp).shimmer(RoundedCornerShape(4.dp), screenState.shimmerState))
            } else {
                Text(label + "₹" + BuySellViewModel.format(uiState.available), modifier = Modifier.testTag("available"))
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = showMarketValueSheet, modifier = Modifier.testTag("market_value_info")) { Text("About market value") }
                Row {
                    TextButton(onClick = onAction) { Text("Refresh") }
                    // Add funds appears only on a buy. A sell shows Refresh alone.
                    if (uiState.isBuy) TextButton(onClick = onDepositClick, modifier = Modifier.testTag("add_funds")) { Text("Add funds") }
                }
            }
        }
    }
}
