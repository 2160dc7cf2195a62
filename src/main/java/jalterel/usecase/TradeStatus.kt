package jalterel.usecase

/**
 * Whether the pair can be traded now ([isReady]: its data and a live price are in and trading is
 * open; null until the pair is known), and why not when it cannot ([message]).
 */
data class TradeStatus(
    val isReady: Boolean? = null,
    val message: String? = null,
)
