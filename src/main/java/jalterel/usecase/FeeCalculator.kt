package jalterel.usecase

import app.jalterel.QtFeeSummaryData
import co.touchlab.kermit.Logger
import me.FeeItem
import me.FeeType

/**
 * Works out a quick-trade order's charges from the pair's fee list: the fee of the slab the amount
 * falls in, GST on that fee (when the pair charges it) and TDS, as the exchange computes them.
 */
class FeeCalculator(val logger: Logger) {

    /** The fee percentage of the slab that [amount] falls in (the first slab when none holds it). */
    fun getFeePercentage(fees: List<FeeItem>, amount: Double): Double = feeSlab(fees, amount)?.percentage ?: 0.0

    private fun feeSlab(fees: List<FeeItem>, amount: Double): FeeItem? {
        val slabs = fees.filter { it.type == FeeType.Fee }
        return slabs.firstOrNull { fee ->
            val start = fee.breakdown.firstOrNull { it.title == "slabStart" }?.amount ?: 0.0
            val end = fee.breakdown.firstOrNull { it.title == "slabEnd" }?.amount ?: Double.MAX_VALUE
            amount in start..end
        } ?: slabs.firstOrNull()
    }

    /**
     * The summary of an order of [orderAmount] (quote currency) at [pairPrice]. A buy pays the
     * amount plus fee, GST and TDS (with [isCompleteBalance] the charges come out of the amount,
     * so the whole balance is spent); a sell receives the amount less them. TDS is taken on the
     * amount left after fee and GST. The [type] is a market order's unless given.
     */
    fun calculate(
        side: OrderSide,
        type: OrderType = OrderType.Market,
        pairPrice: Double,
        orderAmount: Double,
        feeList: List<FeeItem>?,
        isGstIncluded: Boolean,
        isCompleteBalance: Boolean = false,
    ): QtFeeSummaryData {
        val fees = feeList.orEmpty()
        val feePercent = getFeePercentage(fees, orderAmount) / 100.0
        val gstPercent = fees.find { it.type == FeeType.Gst && isGstIncluded }?.let { it.percentage / 100.0 } ?: 0.0
        val tdsPercent = fees.find { it.type == FeeType.Tds }?.let { it.percentage / 100.0 } ?: 0.0
        val tradeAmount = if (side == OrderSide.BUY && isCompleteBalance) {
            orderAmount / (1 + (feePercent * gstPercent + feePercent) + tdsPercent * (1 - (feePercent * gstPercent + feePercent)))
        } else {
            orderAmount
        }
        val feeAmount = feePercent * tradeAmount
        val gstAmount = gstPercent * feeAmount
        val tdsAmount = (tradeAmount - (feeAmount + gstAmount)) * tdsPercent
        val quantity = if (pairPrice > 0.0) tradeAmount / pairPrice else 0.0
        val debitOrCredit = when (side) {
            OrderSide.BUY -> tradeAmount + feeAmount + gstAmount + tdsAmount
            OrderSide.SELL -> tradeAmount - (feeAmount + gstAmount + tdsAmount)
        }
        val slab = feeSlab(fees, orderAmount)
        val breakup = fees.filter { it.type != FeeType.Fee || it === slab }
            .map { fee ->
                val amount = when (fee.type) {
                    FeeType.Fee -> feeAmount
                    FeeType.Gst -> gstAmount
                    FeeType.Tds -> tdsAmount
                }
                QtFeeSummaryData.SummaryFee(fee.type, fee.percentage, amount, fee.name)
            }
        val summary = QtFeeSummaryData(side, type, tradeAmount, quantity, pairPrice, tradeAmount, debitOrCredit, breakup)
        logger.d { "Fee summary : $summary" }
        return summary
    }
}
