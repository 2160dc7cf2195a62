/*
 * Centres a message on the whole screen for an empty packs list, or a message with a Retry button
 * for a failed load.
 */
package app.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The packs lists' empty and error states (the error one with its retry). */
object PackStatusContent {
    /**
     * The message defaults to a fixed text when the caller gives none.
     */
    @Composable
    fun showEmpty(message: String = "No packs to show yet") {
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(message, style = MaterialTheme.typography.bodyLarge)
        }
    }

    @Composable
    fun showError(message: String, onRetry: () -> Unit) {
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically), horizontalAlignment = Alignment.CenterHorizontally) {
            // An empty error message is replaced with a generic one, so the screen never shows
            // only a bare button.
            Text(message.ifEmpty { "Something went wrong" }, style = MaterialTheme.typography.bodyLarge)
            // Retry just calls back; the caller decides what to reload.
            Button(onClick = onRetry) { Text("Retry") }
        }
    }
}
