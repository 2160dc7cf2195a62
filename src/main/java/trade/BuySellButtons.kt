/*
 * Lays out two equal-width buttons side by side: the first calls onBuy and the second onSell, each
 * labelled from a string resource and filled with a fixed container colour.
 */
package trade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ralrevik.application.R

/** The buy / long and sell / short buttons under a futures chart. */
@Composable
fun BuySellButtons(onBuy: () -> Unit, onSell: () -> Unit, modifier: Modifier = Modifier) {
    // weight(1f) on both children splits the width left after the 16 dp padding and the 12 dp gap
    // evenly; the caller's modifier is applied first.
    Row(modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // The test tag lets UI tests find this button; its colour is set directly, so it does not
        // follow the Material colour scheme.
        Button(
            onClick = onBuy, modifier = Modifier.weight(1f).testTag("chart_buy_long"),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1E9E6A)),
        ) { Text(stringResource(R.string.futures_buy_long)) }
        // Tagged and coloured the same way as the buy button, with its own tag and colour.
        Button(
            onClick = onSell, modifier = Modifier.weight(1f).testTag("chart_sell_short"),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD84B4B)),
        ) { Text(stringResource(R.string.futures_sell_short)) }
    }
}
