package app.buysell

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableDoubleStateOf
import me.FeeItem

/**
 * A buy's charges (AmountUpdateAction's GST branch): [fees] hold each charge's rate in percent of
 * the amount, [rate] the GST rate in percent applied to the fee.
 */
class GstFeeHolder(val fees: List<FeeItem>, gstRate: Double) {
    val rate: State<Double> = mutableDoubleStateOf(gstRate)

    /** The base the charges are taken on: the amount, to the paisa. */
    fun calculate(amount: Double): Double = BuySellViewModel.round2(amount)
}
