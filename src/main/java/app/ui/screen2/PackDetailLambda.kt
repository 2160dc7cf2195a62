/*
 * Holds every argument of one PackDetail call, including both changed words and the defaults mask,
 * so that invoking it with a Composer calls PackDetail again with the same state objects,
 * callbacks and modifier. The class does nothing beyond this capture and forward.
 */
package app.ui.screen2

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import me.SortingOptions

/** Re-runs [PackDetail] with the arguments it was first composed with. */
internal class PackDetailLambda(
    val packName: String,
    val uiState: TooltipContent,
    val chartUiState: ChartState,
    val navigateToBuy: () -> Unit,
    val navigateToSell: () -> Unit,
    val navigateToOrderDetail: () -> Unit,
    val reloadDetail: () -> Unit,
    val reloadChart: () -> Unit,
    val onBackClick: () -> Unit,
    val onChartDurationChange: (SortingOptions.ChartDuration) -> Unit,
    val onAmountVisibilityChange: (Boolean) -> Unit,
    val screenState: FormUiState,
    val modifier: Modifier?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, flags: Int) {
        // Only the first changed word gets its lowest bit set before going through
        // updateChangedFlags. changed1 goes through updateChangedFlags without that bit, defaults
        // is forwarded as captured, and the incoming flags value is not passed on.
        PackDetail(
            packName,
            uiState,
            chartUiState,
            navigateToBuy,
            navigateToSell,
            navigateToOrderDetail,
            reloadDetail,
            reloadChart,
            onBackClick,
            onChartDurationChange,
            onAmountVisibilityChange,
            screenState,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }

}
