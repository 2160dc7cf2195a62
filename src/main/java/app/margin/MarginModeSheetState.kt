package app.margin

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.future.buysell.FBuySellStateHolder
import app.trade.ui.PositionData
import app.trading.enums.PositionDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pairs.PairInfo
import ralrevik.application.R

/**
 * The margin sheet of a futures position: its sheet, the [scope] its actions run in, the position's
 * quote [currency], the margin typed in, the error mark of that input ([symbol], null while the input
 * is allowed), and whether the position's figures are still loading; the position and its pair
 * ([positionState], [pairInfoState]), whether the sheet adds margin ([isolated], its add side) or
 * takes it out (its reduce side), the wallet's free balance ([freeBalance], the most that may be
 * added), the most that may be taken out ([maxMargin], the position's excess margin), the mark price
 * and the liquidation price after the change typed in ([marginChange], negative when none can be
 * computed).
 */
@OptIn(ExperimentalMaterial3Api::class)
class MarginModeSheetState(
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val currency: String,
    val context: Context,
) {
    val marginInput: MutableState<String> = mutableStateOf("")
    val symbol: MutableState<String?> = mutableStateOf(null)
    val loading: MutableState<Boolean> = mutableStateOf(true)

    val positionState: MutableState<PositionData?> = mutableStateOf(null)
    val pairInfoState: MutableState<PairInfo?> = mutableStateOf(null)
    val isolated: MutableState<Boolean> = mutableStateOf(true)
    val maxMargin: MutableState<Double> = mutableStateOf(0.0)
    val freeBalance: MutableState<Double> = mutableStateOf(0.0)
    val markPrice: MutableState<Double> = mutableStateOf(0.0)
    val marginChange: MutableState<Double> = mutableStateOf(-1.0)

    fun positionData(): PositionData? = positionState.value

    fun pairInfo(): PairInfo? = pairInfoState.value

    val isIsolated: Boolean get() = isolated.value

    /** What the position's margin may grow by: the wallet's free balance. */
    fun isolatedMargin(): Double = freeBalance.value

    /**
     * Shows the sheet for [position] of [pair] on its add side ([isIsolated]) or reduce side, with the
     * wallet's [freeBalance] as the most that may be added.
     */
    fun open(position: PositionData, pair: PairInfo?, isIsolated: Boolean, freeBalance: Double) {
        positionState.value = position
        pairInfoState.value = pair
        isolated.value = isIsolated
        this.freeBalance.value = freeBalance
        marginInput.value = ""
        symbol.value = null
        marginChange.value = liquidationPrice(0.0)
        loading.value = false
        scope.launch { sheetState.show() }
    }

    /**
     * The margin typed in: the estimated liquidation price after adding (or taking out) it, and an
     * error mark when it is above the most that may be added (or taken out).
     */
    fun updateMarginInput(text: String) {
        marginInput.value = text
        val amount = text.trim().toDoubleOrNull() ?: 0.0
        val max = if (isIsolated) isolatedMargin() else maxMargin.value
        symbol.value = if (amount > max) context.getString(R.string.margin_above_max) else null
        marginChange.value = liquidationPrice(if (isIsolated) amount else -amount)
    }

    /**
     * The position's liquidation price with [added] margin: long entry - (margin + added) / quantity
     * + entry x the maintenance rate, short entry + (margin + added) / quantity - entry x the rate
     * (the server's formula); -1 with no position.
     */
    fun liquidationPrice(added: Double): Double {
        val position = positionData() ?: return -1.0
        if (position.quantity <= 0.0) return -1.0
        val entry = position.entryPrice
        val cushion = (position.margin + added) / position.quantity
        val maintenance = entry * FBuySellStateHolder.MAINTENANCE_RATE
        val price = if (position.direction == PositionDirection.LONG) entry - cushion + maintenance else entry + cushion - maintenance
        return price.coerceAtLeast(0.0)
    }
}
