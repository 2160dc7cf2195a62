package app.ui.cyravio

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.buysell.TransactionState
import kotlinx.coroutines.CoroutineScope
import packs.PackItem
import progress.Progress

/**
 * The pack order's sheet content by [transactionState]'s progress: processing, the success (with
 * the trending packs, which open by their id through [navigateToPackDetail], My packs and Buy
 * again), or the failure (its one action leads to all packs). Lowered call shape, a restart group
 * re-run by [MultiScreenLambda] tag 0: bit 6 of [defaultMask] means no modifier.
 */
@Suppress("UNUSED_PARAMETER")
fun processTransactionSheet(
    transactionState: TransactionState,
    onBuyAgain: () -> Unit,
    navigateToMyPacks: () -> Unit,
    navigateToPackDetail: (String) -> Unit,
    navigateToAllCyraVio: () -> Unit,
    currency: String,
    modifier: Modifier?,
    scaffoldState: CoroutineScope?,
    composer: Composer,
    changed: Int,
    defaultMask: Int,
) {
    val group = composer.startRestartGroup(-1244406153)
    val m = if (defaultMask and 64 != 0 || modifier == null) Modifier else modifier
    group.composeOn {
        val state = transactionState
        when (state.progressState) {
            Progress.Success -> TransactionSuccess(
                state.packName, state.amount, currency, { pack: PackItem -> navigateToPackDetail(pack.id.toString()) },
                state.trendingPacks, navigateToMyPacks, onBuyAgain, m,
            )
            Progress.Error -> TransactionErrorContent(state.errorMessage, state.packName, state.amount, currency, navigateToAllCyraVio, m)
            else -> TransactionLoading(m)
        }
    }
    group.endRestartGroup()?.updateScope(
        MultiScreenLambda(
            transactionState, onBuyAgain, navigateToMyPacks, navigateToPackDetail, navigateToAllCyraVio, currency,
            modifier, scaffoldState, changed, defaultMask,
        )
    )
}
