package tpsl

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.future.PositionData
import pairs.PairInfo

/**
 * The take-profit/stop-loss sheet of an open position: its pages ([pagerState]: 0 stop loss,
 * 1 take profit), each page's input, and the position and pair it is open for.
 */
class TpSlSheetState(val pagerState: PagerState) {
    private var openPosition: PositionData? by mutableStateOf(null)
    private var openPair: PairInfo? by mutableStateOf(null)
    private val stopLoss = TpSlInput()
    private val takeProfit = TpSlInput()

    /** Opens the sheet for [position] of [pair] with empty inputs. */
    fun open(position: PositionData, pair: PairInfo?) {
        openPosition = position
        openPair = pair
        listOf(stopLoss, takeProfit).forEach { it.price = ""; it.quantity = "" }
    }

    fun position(): PositionData? = openPosition
    fun pair(): PairInfo? = openPair
    fun stopLossInput(): TpSlInput = stopLoss
    fun takeProfitInput(): TpSlInput = takeProfit
}
