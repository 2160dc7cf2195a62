/*
 * Holds every argument of one FuturesListing call plus its three flag words; when invoked with a
 * composer, it calls FuturesListing again with exactly these values, so the call can be repeated
 * without its original caller.
 */
package app.wallet.ui

import R.*
import pairs.PairInfo
import prices.PriceInfo
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer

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
    val scrollState: LazyListState?,
    val changed: Int,
    val changed1: Int,
    val changedDefault: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * ORs 1 into changed before Ej.b_2.m and passes changed1 through Ej.b_2.m too; changedDefault
     * and the stored values go through as kept, and changedFlags is not read.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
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
