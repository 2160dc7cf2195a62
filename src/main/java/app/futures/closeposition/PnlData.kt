package app.futures.closeposition

/** A position's profit or loss in the quote currency and as a percentage of its margin. */
data class PnlData(
    val pnl: Double,
    val percentage: Double,
)
