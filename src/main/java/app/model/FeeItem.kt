package app.model

/** One charge of an order's fee breakdown: its [title], the [amount] charged, its rate ([fee], in percent) and [type]. */
data class FeeItem(val title: String, val amount: Double, val fee: Double, val type: FeeType)
