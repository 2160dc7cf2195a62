package app.margin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.shared.MarginUpdater
import app.ui.position.PriceUiState
import prices.PriceInfo

/** [MarginModeSheet] in its lowered call shape: bit 4 of [default] leaves the modifier at its default. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@JvmName("MarginModeSheetLowered")
fun MarginModeSheet(
    uiState: PriceUiState,
    priceMap: Map<*, *>,
    updateMargin: MarginUpdater,
    state: MarginModeSheetState,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val m = if (default and 16 != 0) Modifier else modifier ?: Modifier
    composer.composeOn { MarginModeSheet(uiState, priceMap as Map<String, PriceInfo>, updateMargin, state, m) }
}
