package app.ui.screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import app.brivavio.nav.NavEvent

/**
 * The futures wallet ([FWalletScreen]) in the lowered call shape of its callers' name
 * `WalletScreen`: bit 4 of [default] leaves the modifier at its default. [handleNav] gets the
 * screen's navigation events.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun WalletScreen(
    walletVm: WalletViewModel,
    pairVm: FPairVM,
    handleNav: Function1<String?, Unit>,
    masterVm: FutureMasterViewModel,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val m = if (default and 16 != 0) Modifier else modifier ?: Modifier
    val onNav = handleNav as Any as (NavEvent) -> Unit
    composer.composeOn { FWalletScreen(walletVm = walletVm, pairVm = pairVm, handleNav = onNav, masterVm = masterVm, modifier = m) }
}
