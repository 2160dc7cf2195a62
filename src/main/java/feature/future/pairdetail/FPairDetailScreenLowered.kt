package feature.future.pairdetail

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.brivavio.nav.NavEvent
import app.ui.cyravio.MultiScreenLambda
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.transactions.TransactionViewModel

/**
 * [FPairDetailScreen] in its lowered call shape, a restart group re-run by [MultiScreenLambda] tag
 * 2: [handleNav] is the screen's NavEvent handler under its erased type; bit 6 of [defaultMask]
 * means no modifier, bit 7 (or no [currentPair]) the screen's own state.
 */
@Suppress("UNCHECKED_CAST")
fun FPairDetailScreen(
    pairId: String,
    pairVm: FPairVM,
    masterVm: FutureMasterViewModel,
    transactionVm: TransactionViewModel,
    walletVM: WalletViewModel,
    handleNav: (String) -> Unit,
    modifier: Modifier?,
    currentPair: PairScreenState?,
    composer: Composer,
    changed: Int,
    defaultMask: Int,
) {
    val group = composer.startRestartGroup(1349760453)
    val m = if (defaultMask and 64 != 0 || modifier == null) Modifier else modifier
    val onNav = handleNav as Any as (NavEvent) -> Unit
    group.composeOn {
        if (defaultMask and 128 != 0 || currentPair == null) FPairDetailScreen(pairId, pairVm, masterVm, transactionVm, walletVM, onNav, m)
        else FPairDetailScreen(pairId, pairVm, masterVm, transactionVm, walletVM, onNav, m, currentPair)
    }
    group.endRestartGroup()?.updateScope(
        MultiScreenLambda(pairId, pairVm, masterVm, transactionVm, walletVM, handleNav, modifier, currentPair, changed, defaultMask)
    )
}
