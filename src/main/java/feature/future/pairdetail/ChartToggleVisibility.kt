/*
 * Draws a toolbar icon button that works as a chart show or hide toggle inside an animated
 * visibility scope, with its icon and enabled flag both read from pair info, and clicks passed
 * straight to onClick.
 */
package feature.future.pairdetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.brivavio.PairState
import app.ui.bottomsheet.ToolbarIconButton
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import pairs.PairInfo

@Composable
fun AnimatedVisibilityScope.ChartToggleVisibility(
    onClick: () -> Unit,
    pairState: State<PairState>,
) {
    val info: PairInfo? = pairState.value.info
    // A null info gives the show icon and also disables the button below, so the hide icon only
    // ever appears on an enabled button.
    val icon = if (info != null && info.isVisible) {
        CardIcon.Resource(AppResources.chartHide)
    } else {
        CardIcon.Resource(AppResources.chartShow)
    }
    ToolbarIconButton(
        icon = icon,
        onClick = onClick,
        enabled = pairState.value.info?.isVisible == true,
    )
}
