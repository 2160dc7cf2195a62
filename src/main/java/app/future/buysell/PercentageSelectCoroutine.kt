/*
 * Stores the chosen percentage and launches RecalculatePriceCoroutine without waiting for it.
 */
package app.future.buysell

import kotlinx.coroutines.launch

fun PercentageSelectCoroutine(state: FBuySellStateHolder, it: Int) {
    state.percentage.intValue = it
    state.scope.launch { RecalculatePriceCoroutine(state) }
}
