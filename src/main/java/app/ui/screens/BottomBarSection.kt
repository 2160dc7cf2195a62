/*
 * Draws the placeholder lower edge of a loading balance card: a divider followed by a row of two
 * equal-width rounded blocks.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.shimmer.PlaceholderColor

/** The foot of a loading balance card: a divider over two placeholder action bars. */
@Composable
fun BottomBarSection() {
    HorizontalDivider(Modifier.padding(top = 12.dp))
    Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each block has weight 1f, so the two split the row's width evenly around the 8.dp gap.
        repeat(2) {
            // The placeholders are 36.dp tall with 8.dp corners and a flat colour.
            Box(Modifier.weight(1f).height(36.dp).background(PlaceholderColor, RoundedCornerShape(8.dp)))
        }
    }
}
