package app.orderbook.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.ThemeAccess

/**
 * The order book's column titles over [OrderBookTwoColumns]: the bids' price at the left edge,
 * the quantity in the middle (both sides' quantities meet at the centre gap) and the asks' price
 * at the right edge.
 */
@Composable
fun OrderBookHeader(startTitle: String, centerTitle: String, endTitle: String, modifier: Modifier = Modifier) {
    val style = ThemeAccess.typography().label
    val color = ThemeAccess.colors().text.secondary
    Row(modifier = modifier.fillMaxWidth()) {
        Text(text = startTitle, modifier = Modifier.weight(1f), style = style, color = color)
        Text(text = centerTitle, modifier = Modifier.weight(1f), style = style, color = color, textAlign = TextAlign.Center)
        Text(text = endTitle, modifier = Modifier.weight(1f), style = style, color = color, textAlign = TextAlign.End)
    }
}
