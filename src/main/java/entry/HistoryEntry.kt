package entry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * One row of a history list: [note], the [amount] in rupees signed by [isCredit] (green in, red out),
 * the [rate] per unit and the reference [pReference] when there is one; a tap runs [onClick].
 */
@Composable
fun HistoryEntry(
    amount: Double,
    isCredit: Boolean,
    rate: Double,
    note: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    pReference: String? = null,
) {
    Column(modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp).testTag("history_entry")) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(note, style = MaterialTheme.typography.bodyMedium)
            Text(
                (if (isCredit) "+ ₹" else "- ₹") + String.format(Locale.US, "%,.2f", amount),
                color = if (isCredit) Color(0xFF1E9E5A) else Color(0xFFD64545),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Text("@ ₹" + String.format(Locale.US, "%,.2f", rate) + " per unit", style = MaterialTheme.typography.bodySmall)
        if (pReference != null) Text("Ref. $pReference", style = MaterialTheme.typography.bodySmall)
    }
}
