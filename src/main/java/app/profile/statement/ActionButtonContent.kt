/*
 * Renders the statement action button for a given Progress: Success shows the view-statement
 * resource button wired to onClick and enabled, and any other state shows a big shimmer
 * placeholder driven by buttonState.
 */
package app.profile.statement

import ralrevik.application.R
import androidx.compose.runtime.Composable
import app.ui.shimmer.ShimmerState
import app.ui.bottomsheet.ButtonComponents
import app.ui.bottomsheet.ButtonSize
import shimmer.ShimmerButton
import progress.Progress

class ActionButtonContent(
    val onClick:   () -> Unit,
    val enabled: Boolean,
    val buttonState : ShimmerState

): @Composable (Progress) -> Unit {
    @Composable
    override fun invoke(it: Progress) {
        // Only Success gets a clickable button; every other Progress value, Error included, falls
        // to the placeholder.
        if(it == Progress.Success){
            ButtonComponents.resourceButton(
                textResource = R.string.view_statement,
                onClick = onClick,
                isEnabled = enabled,
                shouldAutomaticallyShowPendingText = true
            )
        } else{
            ShimmerButton.placeholder(
                buttonSize = ButtonSize.Big,
                shimmerState = buttonState,
            )
        }
    }

}
