package app.jalterel

import me.FeeType
import jalterel.usecase.OrderSide
import jalterel.usecase.OrderType

/**
 * isPriceUpdated defaults to false; it becomes true only through withPriceUpdated or an explicit
 * argument.
 */
data class QtFeeSummaryData(
    val side: OrderSide,
    val type: OrderType,
    val inputAmount: Double,
    val inputQuantity: Double,
    val marketPrice: Double,
    val buySellAmount: Double,
    val debitOrCreditAmount: Double,
    val fee: List<SummaryFee>,
    val isPriceUpdated: Boolean = false
) {
    data class SummaryFee(
        val type: FeeType,
        val feePercentage: Double,
        val amount: Double,
        val title: String
    )

    /**
     * Returns a copy with only isPriceUpdated changed; the receiver stays as it was.
     */
    fun withPriceUpdated() = copy(isPriceUpdated = true)

    companion object {
        /** [summaryData] marked as worked out again after a price change. */
        fun withPriceUpdated(summaryData: QtFeeSummaryData) = summaryData.withPriceUpdated()

        /** One line of a summary's fee breakup, as the limit summary names it. */
        @Suppress("FunctionName")
        fun FeeBreakup(type: FeeType, feePercentage: Double, amount: Double, title: String) =
            SummaryFee(type, feePercentage, amount, title)
    }
}
