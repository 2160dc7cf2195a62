/*
 * Fills the bottom container with a full-width BottomComponentButton whose shimmer text is
 * "Button", and draws its content through ActionButtonContent, which picks between the real button
 * and a placeholder.
 */
package app.profile.statement

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.shimmer.ShimmerState
import progress.Progress

class BottomComponentContent(
    private val progressState: Progress,
    private val onClick:   () -> Unit,
    private val enabled: Boolean,
    private val buttonState : ShimmerState
): @Composable (BottomComponentContainerScope) -> Unit {
    @Composable
    override fun invoke(scope: BottomComponentContainerScope) {
        BottomComponentButton(
            progressState = progressState,
            modifier = Modifier.fillMaxWidth(),
            shimmerText = "Button",

            ) {
            // ActionButtonContent branches on the Progress that BottomComponentButton passes in
            // here, not on progressState directly.
            ActionButtonContent(onClick, enabled, buttonState).invoke(it)
        }
    }
}
