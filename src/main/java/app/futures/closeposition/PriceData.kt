package app.futures.closeposition

/** A position's prices for its PnL: what it was entered at, the mark price now and the quantity held. */
data class PriceData(
    val entryPrice: Double,
    val markPrice: Double,
    val quantity: Double,
)
