/*
 * A one-line outlined text field that reads and writes a MutableState the caller owns, so the
 * caller reads the typed text back from that same state.
 */
package app.ui.sheet2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A single-line field labelled [label] whose text lives in [state] (typing updates it). */
@Composable
fun BeldeNorTextField(state: MutableState<String>, label: String, modifier: Modifier = Modifier) {
    // Each keystroke writes the new string straight into state, which recomposes the field; the
    // text is neither trimmed nor validated.
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.value = it },
        label = { Text(label) },
        singleLine = true,
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
    )
}
