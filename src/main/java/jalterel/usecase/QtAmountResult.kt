package jalterel.usecase

/** An order's size worked out from the other one: its [amount] (quote currency) and [quantity] (coin). */
data class QtAmountResult(
    val amount: Double,
    val quantity: Double,
)
