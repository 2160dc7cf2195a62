package trade

/**
 * The side of a quick-trade order: buying or selling the coin. [value] is the side as the
 * analytics events and deep links name it ("buy", "sell"); [type] is the int code that travels in
 * intent extras (QtActivity's "side") and [fromType] reads back.
 */
sealed class BuySellSide(val value: String, val type: Int) {
    object Buy : BuySellSide("buy", 0)
    object Sell : BuySellSide("sell", 1)

    override fun toString(): String = value

    companion object {
        /** Decodes an intent code; an unknown code (or the missing-extra default 0) is [Buy]. */
        fun fromType(type: Int): BuySellSide = if (type == Sell.type) Sell else Buy
    }
}
