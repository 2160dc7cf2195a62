package fees

import androidx.compose.runtime.State
import me.FeeType

/** One charge of an order: its [type] and [value] (a percentage of the base amount for GST, an amount otherwise). */
data class FeeCharge(val type: FeeType, val value: Double)

/** The charges of an order being typed, with the [baseAmount] they apply to (the amount field's state). */
class FeeHolder(val baseAmount: State<Double>, val charges: List<FeeCharge>)

/** The charges a fee sheet lists. */
class FeeListHolder(val charges: List<FeeCharge>)
