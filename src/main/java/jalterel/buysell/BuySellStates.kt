/*
 * Builds limit and market order state holders and keeps each one across recompositions; a fresh
 * holder, with empty state, is built only when side, scope or context changes.
 */
package jalterel.buysell

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import trade.BuySellSide
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberLimitState(
    side: BuySellSide,
    scope: CoroutineScope,
    context: Context,
): LimitScreenState = remember(side, scope, context) {
    LimitScreenState(context, side, scope)
}

@Composable
fun rememberMarketState(
    side: BuySellSide,
    scope: CoroutineScope,
    context: Context,
): JalteRelOrderState = remember(side, scope, context) {
    JalteRelOrderState(context, side, scope)
}
