package feature.chart

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.webview.WebViewHolder
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMainContainerActions
import feature.future.FutureMasterViewModel

/** Opens the pair picker; the pair picked there starts streaming through [onPick] (its id, not silently). */
fun FutureMainContainerActions.show(onPick: (String, Boolean) -> Unit) = setOnSelect { onPick(it, false) }

/**
 * [ChartScreen] in its lowered call shape (PairContentLambda's restart): explicit composer, changed and
 * default masks; bit 5 of [default] means no modifier, bit 6 no web view holder (the screen keeps its own).
 */
fun ChartScreen(
    backNav: () -> Unit,
    onBuyLong: (String) -> Unit,
    onSellShort: (String) -> Unit,
    pairVm: FPairVM,
    masterVm: FutureMasterViewModel,
    modifier: Modifier?,
    webViewHolder: WebViewHolder?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    composer.composeOn {
        val m = if (default and 32 != 0 || modifier == null) Modifier else modifier
        if (default and 64 != 0 || webViewHolder == null) ChartScreen(backNav, onBuyLong, onSellShort, pairVm, masterVm, m)
        else ChartScreen(backNav, onBuyLong, onSellShort, pairVm, masterVm, m, webViewHolder)
    }
}
