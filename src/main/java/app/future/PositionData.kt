package app.future

/**
 * One open futures position as the position rows and the TP/SL sheet read it: the pair's
 * [symbol], the position's [quantity] (in the pair's coin) and the price it was entered at
 * ([entryPrice], null while the server has not reported it).
 */
data class PositionData(
    val symbol: String,
    val quantity: Double,
    val entryPrice: Double?,
)
