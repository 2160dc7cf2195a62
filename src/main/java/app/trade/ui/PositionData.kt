package app.trade.ui

import app.trading.enums.PositionDirection

/**
 * An open futures position as the margin sheet reads it: its id and pair [symbol], [direction], [quantity] (in the
 * coin), [entryPrice], [leverage], the margin it holds ([margin]; [collateral] is the same money as the excess-margin
 * check counts it), the value the excess-margin check marks the position against ([markPrice]: entry price x
 * quantity by default) and the margin the server suggests adding ([suggestedMargin], null when none).
 */
data class PositionData(
    val positionId: String,
    val symbol: String,
    val direction: PositionDirection,
    val quantity: Double,
    val entryPrice: Double,
    val leverage: Double,
    val margin: Double,
    val markPrice: Double = entryPrice * quantity,
    val suggestedMargin: Double? = null,
) {
    val collateral: Double get() = margin
}
