/*
 * Shows a list of strings as a full-width column of bulleted rows, one per non-null item.
 */
package app.ui.amountentry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The non-null items one under the other, each after a bullet. */
@Composable
fun BulletList(items: List<String?>, modifier: Modifier = Modifier) {
    // The 6dp spacing applies only between rows, so an empty or all-null list draws an empty
    // column.
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Null items are dropped before layout, so they leave no blank bullet.
        items.filterNotNull().forEach { item ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The bullet uses the same body style as the text, so both line up at the same
                // size.
                Text("•", style = MaterialTheme.typography.bodyMedium)
                Text(item, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
