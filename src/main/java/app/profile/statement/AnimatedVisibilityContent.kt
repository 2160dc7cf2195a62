/*
 * Supplies the AnimatedVisibility body: it opens a BottomComponentContainer and hands the
 * container scope to BottomComponentContent, forwarding progress, click handler, enabled flag and
 * shimmer state unchanged, so each value set by ShowProgress reaches ActionButtonContent.
 */
package app.profile.statement

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.shimmer.ShimmerState
import progress.Progress

class AnimatedVisibilityContent(
    private val progressState: Progress,
    private val onClick:   () -> Unit,
    private val enabled: Boolean,
    private val buttonState : ShimmerState
): @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        BottomComponentContainer {
            BottomComponentContent(progressState, onClick, enabled, buttonState).invoke(this)
        }
    }
}
