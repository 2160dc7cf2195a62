package app.buysell

import B.S_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.ui.shimmer.rememberShimmerState

/**
 * Creates and remembers a [BuySellScreenState] for the current composition.
 *
 * @param isSellMode defaults to the inverse of the buy flag provided through [BuySellCache].
 */
@Composable
internal fun rememberBuySellScreenState(
  isSellMode: Boolean = !BuySellCache.current.isBuy
): BuySellScreenState {
  val shimmerState = rememberShimmerState()
  val listState    = S_2.a()
  val scope        = rememberCoroutineScope()
  val context      = LocalContext.current
  // A change in any key builds a fresh state. Entered text, quote and errors start over, for
  // example when the mode or context changes.
  return remember(listState, shimmerState, isSellMode, context, scope) {
    BuySellScreenState(
      listState    = listState,
      shimmerState = shimmerState,
      isSellMode   = isSellMode,
      context      = context,
      scope        = scope,
    )
  }
}
