/*
 * Lets a caller that carries a composer, a change mask and a default mask reach the
 * PairDetailContent composable: it runs inside composeOn, chooses the modifier from the default
 * mask, and wraps the untyped handleNav so it fits the NavEvent handler that PairDetailContent
 * takes.
 */
package feature.future.pairdetail

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.brivavio.nav.NavEvent
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.transactions.TransactionViewModel

/** [PairDetailContent] in its lowered call shape (ScreenLambdaWrapper kind 1): bit 9 of [default] means no modifier. */
@JvmName("PairDetailContentLowered")
fun PairDetailContent(
    pairId: String, transactionVm: TransactionViewModel, walletVM: WalletViewModel, masterVm: FutureMasterViewModel,
    pairVm: FPairVM, onBack: () -> Unit, onNavigate: () -> Unit, handleNav: (Any?) -> Unit, pairScreenState: PairScreenState,
    modifier: Modifier, composer: Composer, changed: Int, default: Int,
) = composer.composeOn {
    // Only bit 9 is read: default = 512 or 513 gives a plain Modifier and drops the passed one,
    // while default = 0 keeps it.
    val m = if (default and 512 != 0) Modifier else modifier
    PairDetailContent(pairId, transactionVm, walletVM, masterVm, pairVm, onBack, onNavigate, { event: NavEvent -> handleNav(event) }, pairScreenState, m)
}
