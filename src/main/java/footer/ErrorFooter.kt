/*
 * Draws the end of a list whose page failed to load: the error text centred above a Retry button,
 * tagged error_footer for UI tests.
 */
package footer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A list's end when a page failed: the error [text] and a Retry button that runs [onRetry]. */
@Composable
fun ErrorFooter(text: String, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // The padding comes after the caller's modifier, so it sits inside any size or background the
    // caller set.
    Column(
        modifier.padding(16.dp).testTag("error_footer"),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text, textAlign = TextAlign.Center)
        Button(onClick = onRetry) { Text("Retry") }
    }
}
