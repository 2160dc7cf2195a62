package restarts

import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.amount.ShimmerTradeInput
import app.ui.shimmer.ShimmerState

/** The restart block of ShimmerTradeInput ([kind] 1): composes it again with the arguments it was given. */
class RestartCallbacks(
    private val rows: Boolean,
    private val shimmerState: ShimmerState,
    private val modifier: Modifier?,
    private val changed: Int,
    private val defaults: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        ShimmerTradeInput(updateChangedFlags(changed or 1), defaults, composer, modifier, shimmerState, rows)
}
