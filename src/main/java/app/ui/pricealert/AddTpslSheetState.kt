package app.ui.pricealert

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import app.future.PositionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pairs.PairInfo
import prices.PriceInfo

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

    /**
     * Opens the sheet for [position] of [pairInfo]: its entry price, its whole size free for a TP
     * and an SL order, and the pair's largest order quantity at the live price of [priceMap].
     */
    fun open(position: PositionData, pairInfo: PairInfo?, priceMap: Map<String, PriceInfo>) {
        positionState.value = position
        pairInfoState.value = pairInfo
        entryPriceState.value = position.entryPrice ?: 0.0
        availQuantityState.value = position.quantity to position.quantity
        val price = priceMap[position.symbol]?.price() ?: 0.0
        maxTierValue = pairInfo?.tiers?.filterIsInstance<pairs.PairTier.PairTierMaxQty>()?.firstOrNull()?.value ?: 0.0
        maxQuantity.doubleValue = if (price > 0.0 && maxTierValue > 0.0) maxTierValue / price else position.quantity
        minQuantity.doubleValue = if (pairInfo != null) Math.pow(10.0, -pairInfo.quantityPrecision.toDouble()) else 0.0
        coroutineScope.launch { show() }
    }

    /** Hides the sheet and forgets its position. */
    fun hide() {
        coroutineScope.launch {
            sheetState.hide()
            positionState.value = null
        }
    }

    /** Reopens the sheet (when it is open) so it shows the position's current values. */
    fun launchReload() {
        if (!sheetState.isVisible) return
        coroutineScope.launch { ReloadCoroutine(this@AddTpslSheetState, null)(this) }
    }
}
