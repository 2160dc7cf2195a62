package tpsl

import androidx.compose.foundation.pager.PagerState
import app.future.PositionData
import pairs.PairInfo

/**
 * The take-profit/stop-loss sheet of an open [position] of [pair]: its pages ([pagerState]: 0 stop
 * loss, 1 take profit) and each page's input.
 */
class TpSlSheetState(
    val pagerState: PagerState,
    private val position: PositionData?,
    private val pair: PairInfo?,
) {
    private val stopLoss = TpSlInput()
    private val takeProfit = TpSlInput()

    fun position(): PositionData? = position
    fun pair(): PairInfo? = pair
    fun stopLossInput(): TpSlInput = stopLoss
    fun takeProfitInput(): TpSlInput = takeProfit
}
