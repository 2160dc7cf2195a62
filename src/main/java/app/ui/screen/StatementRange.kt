/*
 * Lets the user pick a statement period in two date fields side by side and sends it with one
 * button. Both dates live in remembered long states seeded from one instant taken at first
 * composition. The button reads them only when it is clicked.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import datepicker.DateInputField
import ralrevik.application.R

/**
 * 24 × 60 × 60 × 1000 = 86,400,000 ms in a day.
 */
private const val DAY_MS = 24L * 60 * 60 * 1000

/**
 * The statement's date range, picked with the app's date picker (no day after today; the last 30
 * days to start with), and the button that asks for it ([onSendStatement] gets from and to, epoch ms).
 */
@Composable
fun StatementRange(onSendStatement: (Long, Long) -> Unit, modifier: Modifier = Modifier) {
    // Taken once, so recompositions move neither the default range nor the bound passed to the
    // fields.
    val now = remember { System.currentTimeMillis() }
    // Starts 30 × 86,400,000 = 2,592,000,000 ms before now.
    val from = remember { mutableLongStateOf(now - 30 * DAY_MS) }
    val to = remember { mutableLongStateOf(now) }
    val fromHint = stringResource(R.string.futures_statement_from)
    val toHint = stringResource(R.string.futures_statement_to)
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // weight(1f) on both gives the two fields equal halves of the row.
            DateInputField(fromHint, fromHint, from.longValue, { from.longValue = it }, Modifier.weight(1f).testTag("statement_from"), null, null, now, currentComposer, 0, 0)
            DateInputField(toHint, toHint, to.longValue, { to.longValue = it }, Modifier.weight(1f).testTag("statement_to"), null, null, now, currentComposer, 0, 0)
        }
        // Sends the two values as they stand when clicked, from first and to second.
        TextButton(onClick = { onSendStatement(from.longValue, to.longValue) }, modifier = Modifier.testTag("statement_send")) {
            Text(stringResource(R.string.futures_statement_send))
        }
    }
}
