/*
 * Wraps a ChartScreen call as a composable lambda taking a Composer and an Int, with the screen's
 * callbacks, view models, modifier and web view holder captured. Each invoke ignores the Int, sets
 * the lowest bit of flags before passing it through updateChangedFlags, and passes changed on
 * unchanged.
 */
package feature.chart

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.webview.WebViewHolder
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel

// Recomposes ChartScreen with the captured arguments
class PairContentLambda(
    private val onBackNav: () -> Unit,
    private val onBuyLong: (String) -> Unit,
    private val onSellShort: (String) -> Unit,
    private val pairVm: FPairVM,
    private val masterVm: FutureMasterViewModel,
    private val modifier: Modifier,
    private val state: WebViewHolder,
    private val flags: Int,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        ChartScreen(
            onBackNav, onBuyLong, onSellShort, pairVm, masterVm, modifier, state,
            composer, updateChangedFlags(flags or 1), changed
        )
    }
}
