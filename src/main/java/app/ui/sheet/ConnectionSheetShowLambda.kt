/*
 * Cross-fades between the connected and disconnected status views whenever connected changes.
 * animateContentSize smooths the height difference between the two.
 */
package app.ui.sheet

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows the connection status (connected / disconnected), cross-fading between the two states.
 */
@Composable
fun ConnectionStatusContent(
    connected: Boolean,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content lambda uses isConnected, not the outer connected, so the outgoing view keeps its
    // old state while fading.
    Crossfade(
        targetState = connected,
        modifier = modifier.animateContentSize(),
        label = "",
    ) { isConnected ->
        StatusSheetLambda(connected = isConnected, onRetry = onRetry, onDone = onDismiss)
    }
}
