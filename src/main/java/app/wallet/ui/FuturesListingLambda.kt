package app.wallet.ui

import R.*
import B.N_2
import pairs.PairInfo
import prices.PriceInfo
import androidx.compose.ui.Modifier

/**
 * Restart lambda that recomposes [FuturesListingComponent.FuturesListing] with the captured arguments.
 */
class FuturesListingLambda(
    val items: List<PairInfo>,
    val searchText: String,
    val onSearch: (String) -> Unit,
    val priceMap: Map<String, PriceInfo>,
    val onItemClick: (String) -> Unit,
    val isEnabled: Boolean,
    val modifier: Modifier?,
    val onRefresh: () -> Unit,
    val onLoginClick: () -> Unit,
    val spacing: Float,
    val scrollState: N_2?,
    val changed: Int,
    val changed1: Int,
    val changedDefault: Int,
) : Function2<R.l_2, Int, Unit> {

    /**
     * Bit 0 is set on changed, so FuturesListing's check against 306783378 fails and the body runs
     * again; changed1 and changedDefault are passed unchanged.
     */
    override fun invoke(composer: R.l_2, changedFlags: Int) {
        FuturesListingComponent.FuturesListing(
            items, searchText, onSearch, priceMap, onItemClick,
            isEnabled, modifier, onRefresh, onLoginClick, spacing,
            scrollState, composer,
            Ej.b_2.m(changed or 1),
            Ej.b_2.m(changed1),
            changedDefault,
        )
    }
}
