/*
 * Captures every argument of FutureMainState.BalanceHeader so the header can be redrawn later as a
 * plain (Composer, Int) -> Unit function. Each invoke replays the same stored values with the
 * composer it is given.
 */
package app.settings

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import app.ui.shimmer.ShimmerState

class BalanceContentLambda(
    val showBalanceDetails: Boolean,
    val userName: String?,
    val userBalance: Double?,
    val defaultCurrencySymbol: Boolean,
    val currency: String,
    val onUserLevelClick: () -> Unit,
    val shimmerState: ShimmerState,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The force argument is not read; changed always has its lowest bit set before going
        // through updateChangedFlags.
        FutureMainState.BalanceHeader(
            showBalanceDetails,
            userName,
            userBalance,
            defaultCurrencySymbol,
            currency,
            onUserLevelClick,
            shimmerState,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
