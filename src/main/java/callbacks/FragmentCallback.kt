package callbacks

import ralrevik.application.ui.main.ui.orders.models.OrdersTradeHistory
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryFragment

/**
 * Shared callback of a fragment's list rows, selected by [kind]: 26 is a tap on a trade's total fees
 * in the order summary, which shows that trade's fee breakdown.
 */
class FragmentCallback(private val fragment: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            26 -> (fragment as OrderSummaryFragment).showTotalFees(p1 as OrdersTradeHistory)
            else -> throw IllegalArgumentException("FragmentCallback has no case $kind")
        }
    }
}
