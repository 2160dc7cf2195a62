package app.prices

/** One price tick of a pair: what a buy pays, what a sell gets, and the last traded price. */
data class PriceUpdate(
    val buyPrice: Double,
    val sellPrice: Double,
    val lastPrice: Double,
)
