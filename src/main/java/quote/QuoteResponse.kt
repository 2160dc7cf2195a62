package quote

import me.FeeBreakdown
import me.FeeItem

/**
 * A pack order's quote as the buy / sell screen follows it: while [isLoading], or failed with
 * [errorMessage]; the order's limits ([quote]), its charges ([fees] and their [breakdown]) and the
 * [amounts] of the amount entered.
 */
data class QuoteResponse(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val quote: Quote.Limits? = null,
    val fees: List<FeeItem> = emptyList(),
    val breakdown: List<FeeBreakdown> = emptyList(),
    val amounts: Amounts = Amounts(),
) {
    /** The amount entered, what it comes to after the charges taken from it, and the total paid or received. */
    data class Amounts(val amount: Double = 0.0, val netAmount: Double = 0.0, val totalAmount: Double = 0.0)
}
