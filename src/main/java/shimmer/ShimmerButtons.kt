package shimmer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.bottomsheet.ButtonSize
import app.ui.shimmer.ShimmerState

/** The loading placeholder of a button, under the name the statement screen calls it by. */
object ShimmerButton {
    @Composable
    fun placeholder(buttonSize: ButtonSize, shimmerState: ShimmerState, modifier: Modifier = Modifier) =
        shimmer.placeholder(shimmerState = shimmerState, buttonSize = buttonSize, modifier = modifier)
}
