package app.future

import app.trading.enums.PositionDirection

/**
 * One open futures position as the position rows and the TP/SL sheet read it: the pair's
 * [symbol], the position's [quantity] (in the pair's coin) and the price it was entered at
 * ([entryPrice], null while the server has not reported it); the server's [positionId], its
 * [direction], [leverage], [margin] and [liquidationPrice]; its open take-profit / stop-loss orders ([tpsl]).
 */
data class PositionData(
    val symbol: String,
    val quantity: Double,
    val entryPrice: Double?,
    val positionId: String = "",
    val direction: PositionDirection = PositionDirection.LONG,
    val leverage: Int = 1,
    val margin: Double = 0.0,
    val liquidationPrice: Double = 0.0,
    val tpsl: List<model.TpslOrder> = emptyList(),
) {
    /** The position's PnL at [markPrice]: long (mark - entry) x quantity, short (entry - mark) x quantity. */
    fun unrealizedPnl(markPrice: Double): Double {
        val entry = entryPrice ?: return 0.0
        return (if (direction == PositionDirection.LONG) markPrice - entry else entry - markPrice) * quantity
    }
}
