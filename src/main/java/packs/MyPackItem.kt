package packs

/**
 * One pack the user holds (or, as MyPackUiState.totalValue, the sum of all of them): the units
 * held, what was invested and what they are worth now.
 */
data class MyPackItem(
    val id: Long,
    val name: String,
    val units: Double,
    val invested: Double,
    val currentValue: Double,
) {
    /** Profit (or loss when negative) against what was invested. */
    val pnl: Double get() = currentValue - invested

    /** The profit in percent of what was invested; 0 when nothing was invested. */
    val pnlPercent: Double get() = if (invested > 0) pnl / invested * 100.0 else 0.0
}
