/*
 * Shows a small spinner in place of the caller's content while loading, applying the same modifier
 * in both cases.
 */
package sf

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A small spinner while [isLoading], else [content]. */
@Composable
fun LoadingContainer(isLoading: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    if (isLoading) {
        // The spinner is fixed at 16 dp with a 2 dp stroke, whatever size the modifier gives the
        // box.
        Box(modifier) { CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp) }
    } else {
        Box(modifier) { content() }
    }
}
