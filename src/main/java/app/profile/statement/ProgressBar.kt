/*
 * Shows the statement action area sliding in from below while progress is anything but Error, and
 * sliding it out when progress turns to Error.
 */
package app.profile.statement

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.shimmer.ShimmerState
import progress.Progress

@Composable
fun ShowProgress(
    enabled: Boolean,
    progressState: Progress,
    onClick: () -> Unit,
    shimmerState: ShimmerState,
    modifier: Modifier = Modifier
) {
    // The slide lambdas return the full height they receive, so a 56 px tall panel starts and ends
    // 56 px below its resting place.
    AnimatedVisibility(
        visible = progressState !is Progress.Error,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        AnimatedVisibilityContent(progressState, onClick, enabled, shimmerState).invoke(this)
    }
}
