package orderfees

import me.FeeItem

/** The charges an order carries, as the fee sheet lists them ([feeItems]). */
data class FeeDetails(val feeItems: List<FeeItem>)
