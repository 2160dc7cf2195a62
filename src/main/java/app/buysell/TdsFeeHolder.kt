package app.buysell

import me.FeeItem
import me.FeeType

/**
 * A sell's charges (AmountUpdateAction's TDS branch): [fees] hold the fee and TDS rates in percent
 * of the amount and the GST rate in percent of the fee.
 */
class TdsFeeHolder(val fees: List<FeeItem>) {

    /** Each charge of a sell of [amount], by type. */
    fun calculate(amount: Double): Map<FeeType, Double> {
        val rateOf = { type: FeeType -> fees.firstOrNull { it.type == type }?.fee ?: 0.0 }
        val fee = BuySellViewModel.round2(amount * rateOf(FeeType.Fee) / 100.0)
        return mapOf(
            FeeType.Fee to fee,
            FeeType.Gst to BuySellViewModel.round2(fee * rateOf(FeeType.Gst) / 100.0),
            FeeType.Tds to BuySellViewModel.round2(amount * rateOf(FeeType.Tds) / 100.0),
        )
    }
}
