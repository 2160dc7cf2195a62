package me

/** The kinds of charge a trade carries: the trading fee and the two taxes on it. */
enum class FeeType { Fee, Gst, Tds }

/** One line of a fee's breakdown. */
data class FeeBreakdown(val title: String, val amount: Double)

/**
 * One charge of a trade, as the fee sheets list it: [amount] is what the row shows, [fee] the charge itself,
 * [breakdown] the lines that make it up (empty when it has none).
 */
data class FeeItem(
    val id: Long,
    val title: String,
    val subtitle: String?,
    val amount: Double,
    val fee: Double,
    val type: FeeType,
    val breakdown: List<FeeBreakdown> = emptyList()
) {
    /** The charge as a percentage, as the quick-trade fee summary reads it ([fee]). */
    val percentage: Double get() = fee

    /** The charge's name, as the quick-trade fee summary reads it ([title]). */
    val name: String get() = title
}
