package app.ui.pricealert

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import app.future.PositionData
import kotlinx.coroutines.CoroutineScope
import pairs.PairInfo

/**
 * The state of the take-profit / stop-loss sheet of an open position: the position and its pair,
 * its entry price, the quantities still free for a TP and an SL order (after the ones already
 * placed), the pair's quantity limits and the bottom sheet itself, opened on [coroutineScope].
 */
@OptIn(ExperimentalMaterial3Api::class)
class AddTpslSheetState(
    val sheetState: SheetState,
    val coroutineScope: CoroutineScope,
) {
    /** The same scope as [coroutineScope], under the name the reload tasks use. */
    val scope: CoroutineScope get() = coroutineScope

    val positionState: MutableState<PositionData?> = mutableStateOf(null)
    val pairInfoState: MutableState<PairInfo?> = mutableStateOf(null)
    val entryPriceState: MutableState<Double> = mutableStateOf(0.0)

    /** The quantity free for a take-profit order (first) and for a stop-loss order (second). */
    val availQuantityState: MutableState<Pair<Double, Double>> = mutableStateOf(0.0 to 0.0)

    /** The pair's largest order value (its first max-quantity tier). */
    var maxTierValue: Double = 0.0

    val maxQuantity: MutableDoubleState = mutableDoubleStateOf(0.0)
    val minQuantity: MutableDoubleState = mutableDoubleStateOf(0.0)

    /** The pair of the position the sheet is for. */
    fun currentPairInfo(): PairInfo? = pairInfoState.value

    /** Opens the sheet fully. */
    suspend fun show() {
        sheetState.show()
    }
}
