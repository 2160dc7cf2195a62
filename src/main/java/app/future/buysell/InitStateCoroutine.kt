/*
 * Stores the pair info, starts the quantity sheet setup, copies tier limits into the state, and
 * resets the leverage selection.
 */
package app.future.buysell

import pairs.PairInfo
import pairs.PairTier
import kotlinx.coroutines.launch

fun InitStateCoroutine(state: FBuySellStateHolder, pairInfo: PairInfo?) {
    state.pairInfoState.value = pairInfo
    state.scope.launch { InitQuantitySheetCoroutine(state) }
    // If a tier kind appears more than once, the last value wins; a null pair or null tiers leaves
    // the old limits in place.
    pairInfo?.tiers?.forEach { tier ->
        when (tier) {
            is PairTier.PairTierMaxQty -> state.maxQty = tier.value
            is PairTier.PairTierMinQty -> state.minQty = tier.value
            is PairTier.PairTierLimit -> state.tierValue = tier.value
        }
    }
    val key = state.leverageIndex()
    // Pairs the current leverage index with false.
    state.leverageSelection.value = key to false
}
