/*
 * Draws a centred, indeterminate spinner with a message below it, coloured from the current
 * StyleLocal. It holds no state, and the spinner keeps turning until the caller removes it from
 * composition.
 */
package app.ui.sheet2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal

/** A spinner above the message of the work that runs. */
@Composable
fun LoaderSheetContent(message: String) {
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The spinner uses the style's focused-state colour and the text uses the primary text
        // colour, so both follow whatever StyleLocal provides.
        CircularProgressIndicator(color = StyleLocal.current.colors.state.focused)
        Text(message, color = StyleLocal.current.colors.text.primary)
    }
}
