package jalterel.buysell

import androidx.compose.runtime.Composable
import app.ui.shimmer.ShimmerState
import jalterel.topbar.JalteRelTopBar

/**
 * Wraps JalteRelTopBar as slot content, passing the given shimmer state through.
 */
@Composable
fun TopBarContent(feeState: ShimmerState): @Composable () -> Unit = {
    JalteRelTopBar(feeState = feeState)
}
