// Written joins (not first-commit) for PairActionHandler.
package feature.chart

import app.brivavio.nav.MainNavigator
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMainContainerActions
import feature.future.FutureMasterViewModel
import feature.future.transactions.TransactionViewModel

/** The NavHost builder of the futures Route graph as [app.brivavio.nav.PairScreen] makes it (the tag last). */
fun PairActionHandler(
    pairVm: FPairVM,
    masterVm: FutureMasterViewModel,
    appState: MainNavigator,
    transactionVm: TransactionViewModel,
    tag: Int,
): PairActionHandler = PairActionHandler(tag, pairVm, masterVm, appState, transactionVm)

/** Runs [action] (whose result is not used) once the futures screen is connected. */
internal fun FutureMainContainerActions.runWhenReady(action: () -> Any?) = runWhenReady { action(); Unit }
