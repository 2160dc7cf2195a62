package app.future.buysell

import androidx.compose.runtime.Composer
import app.adapter.composeOn
import app.brivavio.nav.NavEvent
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel

/**
 * [FBuySellScreen] in the lowered call shape ([composer], [changed], default mask [defaults]): a set
 * bit 5, or no [stateHolder], gives the screen its remembered state.
 */
@Suppress("UNUSED_PARAMETER")
@JvmName("fBuySellScreenLowered")
fun FBuySellScreen(
    coinPair: String,
    pairDetailModel: FPairVM,
    masterVm: FutureMasterViewModel,
    viewModel: FBuySellViewModel,
    handleNav: (NavEvent) -> Unit,
    stateHolder: FBuySellStateHolder?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composer.composeOn {
    val holder = if (defaults and (1 shl 5) != 0 || stateHolder == null) rememberFbuySellHolder() else stateHolder
    FBuySellScreen(coinPair, pairDetailModel, masterVm, viewModel, handleNav, holder)
}
